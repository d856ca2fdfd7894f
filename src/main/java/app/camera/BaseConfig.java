/*
 * Base camera use-case configuration whose build methods only call build on the given CameraX
 * builder. Subclasses override them to set target options first and then delegate here.
 */
package app.camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;


public abstract class BaseConfig {

    public ImageCapture buildImageCapture(ImageCapture.Builder builder) {
        return builder.build();
    }

    public Preview buildPreview(Preview.Builder builder) {
        return builder.build();
    }

    public ImageAnalysis buildImageAnalysis(ImageAnalysis.Builder builder) {
        return builder.build();
    }
}
