package com.example.mvplibrary.mvpbase;

/**
 * 所有presenter的基础类型
 */
public interface BasePresenter {
}
