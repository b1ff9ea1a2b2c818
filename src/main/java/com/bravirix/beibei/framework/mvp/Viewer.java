package com.bravirix.beibei.framework.mvp;

/**
 * 视图标记接口：每个界面实现自己的 Viewer，由对应的 Presenter 回调
 */
public interface Viewer {
}
