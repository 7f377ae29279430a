/*
 * GPUImage shader that takes luma with 0.299/0.587/0.114 weights, tints it by 1.1/0.9/0.65, blends
 * it half and half with the original, then adds 0.04. For example, grey 0.5 becomes about 0.565,
 * 0.515, 0.45 after clamping.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Half sepia, half original, with a soft vignette-free warm lift. */
public class IFEarlybirdFilter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    vec3 rgb = mix(c.rgb, l * vec3(1.1, 0.9, 0.65), 0.5) + 0.04;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
