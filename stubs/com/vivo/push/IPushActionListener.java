/*
 * Stand-in for the state callback of vivo's push SDK (see PushClient).
 */
package com.vivo.push;

public interface IPushActionListener {
    /**
     * @param state 0 on success
     */
    void onStateChanged(int state);
}
