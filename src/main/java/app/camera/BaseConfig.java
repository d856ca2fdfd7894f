package app.camera;

import androidx.camera.core.i_2;
import androidx.camera.core.o_2;

import usecase.AnalysisUseCase;

/**
 * These defaults add no settings. Subclasses set options on the builder, then delegate here to
 * build it.
 */
public abstract class BaseConfig {

    public i_2 buildImageCapture(i_2.c_2 builder) {
        return builder.e();
    }

    public o_2 buildPreview(o_2.a_2 builder) {
        return builder.e();
    }

    public AnalysisUseCase buildImageAnalysis(AnalysisUseCase.Builder builder) {
        return builder.build();
    }
}
