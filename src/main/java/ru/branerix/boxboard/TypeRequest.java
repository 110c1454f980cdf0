/*
 * Holds four distinct integer request codes, numbered 0 to 3.
 */
package ru.branerix.boxboard;

public class TypeRequest {
	public static final int GET_LIST_MODELS = 0;
	public static final int GET_LIST_PARAMS = 1;
	public static final int SET_LIST_PARAMS = 2;
	public static final int GET_MODEL = 3;
}
