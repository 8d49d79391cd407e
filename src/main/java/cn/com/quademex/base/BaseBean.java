package cn.com.quademex.base;

import java.io.Serializable;

/**
 * The data of an answer that carries nothing beyond its success.
 */
public class BaseBean implements Serializable {
}
