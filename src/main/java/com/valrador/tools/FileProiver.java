/*
 * Empty subclass of the support-library FileProvider with no behaviour of its own.
 */
package com.valrador.tools;

import android.support.v4.content.FileProvider;

public class FileProiver extends FileProvider {
}
