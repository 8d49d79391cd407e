package com.ralsanex.fj.base;

import cn.com.quademex.base.BaseFrameworkFragment;

/**
 * The app's fragments, on the framework's frame.
 */
public class BaseFragment extends BaseFrameworkFragment {
}
