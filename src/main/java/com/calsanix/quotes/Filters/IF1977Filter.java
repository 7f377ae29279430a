/*
 * GPUImage fragment-shader filter that scales every channel by 0.85, adds a fixed per-channel
 * offset, then clamps to 0..1 and keeps alpha. For example, white becomes 0.97, 0.90, 0.91 and
 * black becomes 0.12, 0.05, 0.06.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Faded pink-red tint: lifted shadows, red raised, blue lowered a little. */
public class IF1977Filter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = c.rgb * 0.85 + vec3(0.12, 0.05, 0.06);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
