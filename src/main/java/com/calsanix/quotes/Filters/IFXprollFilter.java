/*
 * GPUImage shader that stretches red and green around 0.5 by 1.4 and maps blue to 0.6·b+0.25, so
 * blue stays within 0.25..0.85. Red and green clip outside inputs of about 0.143..0.857, so 0.8
 * becomes 0.92.
 */
package com.calsanix.quotes.Filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Cross-processed look: strong contrast on red and green, blue lifted and flattened. */
public class IFXprollFilter extends GPUImageFilter {
    static final String SHADER = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 rgb = vec3((c.rg - 0.5) * 1.4 + 0.5, c.b * 0.6 + 0.25);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
