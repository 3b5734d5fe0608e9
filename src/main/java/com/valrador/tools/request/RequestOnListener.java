/*
 * A request callback with one error method and two success overloads, each taking a next-page
 * string.
 */
package com.valrador.tools.request;

import java.util.List;

/**
 * 类 描 述 : 监听类
 */
public interface RequestOnListener<T> {
   void OnError(Throwable e);

   void OnSucceedList(List<T> list, String NextPager);

   void OnSucceedList(T list, String NextPager);
}
