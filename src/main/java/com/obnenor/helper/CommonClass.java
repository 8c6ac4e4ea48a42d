package com.obnenor.helper;

public class CommonClass {

	/**
	 * How a rewarded video ended.
	 */
	public interface MMVideoCallback
	{
		void onFinished();

		void onSkipped();

		void onFailed();
	}
}
