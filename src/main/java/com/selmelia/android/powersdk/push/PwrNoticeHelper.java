/*
 * Opens the chat or notice screen for a push payload through a PwrRouteService that ARouter
 * resolves at "/im/chat/jump". The payload is acted on only when the context is usable, its
 * receiveId equals the logged-in user and its tagCode is set; otherwise the method logs and
 * returns. Two tag codes select a single or group chat session built from the sender fields. Any
 * other tag is looked up as a channel in the local channel database for the current environment
 * and is opened as an app notice session.
 */
package com.selmelia.android.powersdk.push;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selmelia.android.powersdk.base.PwrEnvConfigManager;
import com.selmelia.android.powersdk.base.bean.PwrChannel;
import com.selmelia.android.powersdk.base.database.greendao.PwrChannelDb;
import com.selmelia.android.powersdk.base.enums.SessionTypeEnum;
import com.selmelia.android.powersdk.base.interfaces.PwrRouteService;
import com.selmelia.android.powersdk.base.util.PwrJsonUtil;
import com.selmelia.android.powersdk.component.log.PWRLogUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能：教育通通知跳转辅助类
 */
public class PwrNoticeHelper {
	private static final String TAG = PwrNoticeHelper.class.getSimpleName();

	/**
	 * currentUserId must be non-blank and exactly equal to the payload's receiveId. The comparison
	 * is case-sensitive, so ids in different formats are treated as a different user.
	 */
	public static void dealPushPage(Context context, JSONObject jsonObject, String currentUserId) {
		if (context == null) {
			return;
		}

		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}

		if (jsonObject == null) {
			return;
		}

		if (PwrValidateUtil.isBlank(currentUserId)) {
			PWRLogUtil.debug(TAG, "当前登录用户id为空，不处理");
			return;
		}

		String receiveId = PwrJsonUtil.getNotNullString(jsonObject, "receiveId");
		if (PwrValidateUtil.isBlank(receiveId)) {
			PWRLogUtil.debug(TAG, "推送接收者id为空，不处理");
			return;
		}

		if (!receiveId.equals(currentUserId)) {
			PWRLogUtil.debug(TAG, "当前登录用户与推送用户不一致，不处理");
			return;
		}

		String tagCode = PwrJsonUtil.getNotNullString(jsonObject, "tagCode");
		PWRLogUtil.debug(TAG, "tagCode：" + tagCode);
		if (PwrValidateUtil.isBlank(tagCode)) {
			PWRLogUtil.debug(TAG, "tagCode为空，不处理");
			return;
		}

		// navigation() yields null when no provider is registered at this path, which makes the
		// jump module optional.
		PwrRouteService imRouteService = (PwrRouteService) ARouter.getInstance().build("/im/chat/jump").navigation();
		if (imRouteService == null) {
			PWRLogUtil.debug(TAG, "消息跳转模块未集成，不处理");
			return;
		}

		JSONObject data = new JSONObject();
		int sessionType = SessionTypeEnum.APP_NOTICE.getValue();

		// Any tag other than the two chat tags is treated as a notice channel. If no channel
		// matches, channelId stays empty and the jump still runs.
		if (!"jytSingleChat".equals(tagCode) && !"groupChat".equals(tagCode)) {
			Set<String> tagCodeSet = new HashSet<>();
			tagCodeSet.add(tagCode);
			List<PwrChannel> pwrChannels = PwrChannelDb.getInstance().getChannelByTags(PwrEnvConfigManager.getInstance().getEnvId(), tagCodeSet);
			String channelId = "";
			if (!PwrValidateUtil.isEmpty(pwrChannels)) {
				// When several channels share the tag, only the first match is used.
				PwrChannel pwrChannel = pwrChannels.get(0);
				if (pwrChannel != null) {
					channelId = pwrChannel.getChannelId();
				}
			}
			data.put("showPop", false);
			data.put("channelId", channelId);
		} else {
			// "jytSingleChat" maps to SINGLE and "groupChat" maps to GROUP; the sender id becomes
			// the session id, and missing sender fields arrive as non-null strings from
			// getNotNullString.
			sessionType = "jytSingleChat".equals(tagCode) ? SessionTypeEnum.SINGLE.getValue() : SessionTypeEnum.GROUP.getValue();
			String sendObjId = PwrJsonUtil.getNotNullString(jsonObject, "sendObjId");
			String sendObjName = PwrJsonUtil.getNotNullString(jsonObject, "sendObjName");
			String sendObjLogo = PwrJsonUtil.getNotNullString(jsonObject, "sendObjLogo");

			data.put("sessionId", sendObjId);
			data.put("name", sendObjName);
			data.put("avatar", sendObjLogo);
			data.put("goBack", true);
			data.put("isFromList", false);
			data.put("unreadNum", 0);
		}

		data.put("sessionType", sessionType);
		// sessionType is added after the branch so both paths share it. The route is started with
		// an empty string and a null final argument.
		imRouteService.run(context, "", data, null);
	}
}
