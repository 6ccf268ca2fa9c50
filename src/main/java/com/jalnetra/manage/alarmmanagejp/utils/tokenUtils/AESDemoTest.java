/*
 * Runs AESMsgCrypt once from a main method with a "10_"-prefixed device ID: it encrypts a sample
 * value, decrypts that result, wraps the value with a millisecond timestamp and an 8-character
 * nonce through encryptJSONMsg, and logs all three.
 */
package com.jalnetra.manage.alarmmanagejp.utils.tokenUtils;

import android.util.Log;

public class AESDemoTest {
	public static void main(String[] args) {
		String token = "11111";
		String key = "YOUR_AES_KEY";
		String deviceID = "10_" + "0023023023";
		try {// 初始化
			AESMsgCrypt aes = new AESMsgCrypt(token, key, deviceID);
			// 加密
			String data = "10001";// 待加密的数据

			String encryptData = aes.encrypt(data);// 加密的结果

			// 解密
			String decryptData = aes.decrypt(encryptData);// 解密的结果

			// 返回JSON格式的加密串
			String timeStamp = Long.toString(System.currentTimeMillis());// 时间戳

			String nonce = AESMsgCrypt.getCharacterAndNumber(8);// 随机字符串

			String encryptNewData = aes.encryptJSONMsg(data, timeStamp, nonce);
			Log.i("", encryptData);
			Log.i("", decryptData);
			Log.i("", encryptNewData);
		} catch (AESException e) {
			e.printStackTrace();
		}
	}
}
