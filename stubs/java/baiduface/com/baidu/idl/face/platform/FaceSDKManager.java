// Stand-in for the Baidu face SDK (com.baidu.idl, not served here; a licensed service working on the camera, a device):
// the SDK's entry. Its licence is checked by Baidu's licence service, which a stand-in does not grant: initialize
// always answers initFailure, and the strategy modules, being unlicensed, answer every frame they are given with
// NotAuthorized, never with a face.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;

import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;
import java.util.List;

public class FaceSDKManager {
    private static final int LICENSE_REFUSED = -1;
    private static final String NOT_AUTHORIZED = "人脸识别未授权";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) callback.initFailure(LICENSE_REFUSED, "人脸识别授权失败");
    }

    /**
     * This stub only stores the config and nothing here ever reads it, unlike the real SDK, which
     * applies its settings when it checks frames.
     */
    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public IDetectStrategy getDetectStrategyModule() {
        return new UnlicensedStrategy(null);
    }

    public ILivenessStrategy getLivenessStrategyModule(ILivenessViewCallback viewCallback) {
        return new UnlicensedStrategy(viewCallback);
    }

    private static class UnlicensedStrategy implements IDetectStrategy, ILivenessStrategy {
        private final ILivenessViewCallback viewCallback;
        private IDetectStrategyCallback detectCallback;
        private ILivenessStrategyCallback livenessCallback;
        private int requestId;

        UnlicensedStrategy(ILivenessViewCallback viewCallback) {
            this.viewCallback = viewCallback;
        }

        /**
         * The preview rotation is ignored in this stub, unlike the real SDK, which uses it to
         * orient each camera frame before checking it.
         */
        @Override
        public void setPreviewDegree(int degree) {
        }

        @Override
        public void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback) {
            detectCallback = callback;
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessList, Rect previewRect, Rect detectRect,
                                              ILivenessStrategyCallback callback) {
            livenessCallback = callback;
        }

        @Override
        public void detectStrategy(byte[] imageData) {
            if (detectCallback != null) {
                detectCallback.onDetectCompletion(FaceStatusNewEnum.NotAuthorized, NOT_AUTHORIZED,
                        new HashMap<String, ImageInfo>(), new HashMap<String, ImageInfo>());
            }
        }

        @Override
        public void livenessStrategy(byte[] imageData) {
            if (livenessCallback != null) {
                livenessCallback.onLivenessCompletion(FaceStatusNewEnum.NotAuthorized, NOT_AUTHORIZED,
                        new HashMap<String, ImageInfo>(), new HashMap<String, ImageInfo>(), ++requestId);
            }
        }

        @Override
        public void reset() {
            detectCallback = null;
            livenessCallback = null;
            if (viewCallback != null) viewCallback.viewReset();
        }
    }
}
