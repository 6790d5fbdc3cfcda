/*
 * The only path by which screens get parsed replies from a NetworkHelper.
 */
package com.fenvaza.mill.core.interfaces;

/**
 * 网络请求结果回调, url 为请求的 URLs 常量
 */
public interface UIDataListener<T> {
    void onDataChanged(T data, String url);
}
