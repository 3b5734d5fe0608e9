/*
 * An empty class in the request package that declares no members.
 */
package com.valrador.tools.request;

public class LogTag {
}
