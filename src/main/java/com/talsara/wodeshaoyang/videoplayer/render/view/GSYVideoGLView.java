/*
 * A GLSurfaceView subclass whose constructors pass straight through, plus the ShaderInterface
 * callback that a player stores as its effect filter to supply fragment shader source.
 */
package com.talsara.wodeshaoyang.videoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * GL 渲染的视频画面；画面效果由 ShaderInterface 给出的片元着色器决定
 */
public class GSYVideoGLView extends GLSurfaceView {

    /**
     * 视频画面效果：返回片元着色器源码
     */
    public interface ShaderInterface {
        String getShader(GLSurfaceView surfaceView);
    }

    public GSYVideoGLView(Context context) {
        super(context);
    }

    public GSYVideoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
