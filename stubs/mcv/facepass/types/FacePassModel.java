// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

import android.content.res.AssetManager;

/**
 * A model file of the engine. The stand-in engine runs without models, so only the name is kept
 * (FacePassConfig.isInvalidParams reads it).
 */
public class FacePassModel {
    public String modelName;

    public FacePassModel(String modelName) {
        this.modelName = modelName;
    }

    public static FacePassModel initModel(AssetManager assetManager, String modelName) {
        return new FacePassModel(modelName);
    }
}
