/*
 * GPUImage shader that multiplies red by 1.2, green by 1.0 and blue by 0.8, adds 0.03, then
 * clamps. Grey 0.5 becomes 0.63, 0.53, 0.43, and red saturates at inputs above about 0.81.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Warm: red raised, blue lowered, slightly brighter. */
public class IFToasterFilter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = c.rgb * vec3(1.2, 1.0, 0.8) + 0.03;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
