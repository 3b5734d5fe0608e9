/*
 * A callback whose getCode method hands one integer code to its implementer.
 */
package com.valrador.tools.onListener;

public interface WeixinReqCallLister {
   void getCode(int code);
}
