/*
 * Stand-in for the registration callback of OPPO's (Heytap) push SDK (see HeytapPushManager).
 */
package com.heytap.msp.push.callback;

/**
 * Only onRegister is declared here; the real interface also has unregister, status and error
 * callbacks.
 */
public interface ICallBackResultService {
    /**
     * @param responseCode 0 on success
     */
    void onRegister(int responseCode, String registerID);
}
