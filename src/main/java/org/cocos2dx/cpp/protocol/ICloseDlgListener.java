/*
 * Callback through which a dialog tells its host that it closed.
 */
package org.cocos2dx.cpp.protocol;

public interface ICloseDlgListener {

	void onCloseDlg();
}
