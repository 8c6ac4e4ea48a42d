package com.obnenor.helper;

/**
 * 游戏配置，包含测试参数等
 * 
 */
public class MMConfig {

	/**
	 * 是否测试模式，发布时需要关闭此模式！
	 */
	public static boolean DEBUG;
}
