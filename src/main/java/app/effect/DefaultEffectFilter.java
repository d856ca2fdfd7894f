/*
 * Supplies a pass-through fragment shader for the video GL view.
 */
package app.effect;

import android.opengl.GLSurfaceView;

import com.talsara.wodeshaoyang.videoplayer.render.view.GSYVideoGLView;

/**
 * 无效果：按原样输出视频纹理
 */
public class DefaultEffectFilter implements GSYVideoGLView.ShaderInterface {

    @Override
    public String getShader(GLSurfaceView surfaceView) {
        // The frames come in as an external OES texture, so the extension line and
        // samplerExternalOES are needed; sampler2D cannot read them.
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
    }
}
