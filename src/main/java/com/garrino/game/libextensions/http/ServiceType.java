/*
 * Labels each request so the shared success callback knows which parser to run.
 */
package com.garrino.game.libextensions.http;

public enum ServiceType {
	TOKEN,
	REGISTER,
	CREATE_ORDER,
}
