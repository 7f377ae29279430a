// Build step (run by exec-maven-plugin before aapt-build.sh): rewrites the pre-AndroidX AARs
// (android.support.* references) with Jetifier's processor so that their classes run against
// androidx. usage: java -cp JETIFIER_CP tools/Jetify.java AAR_LIST OUT_DIR PATH_REGEX
// AARs of AAR_LIST whose path matches PATH_REGEX are written jetified to OUT_DIR and AAR_LIST is
// rewritten to point at them.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Path list = Path.of(args[0]);
        File outDir = new File(args[1]);
        outDir.mkdirs();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        List<String> aars = new ArrayList<>();
        // AAR_LIST is one colon-separated line, and trim drops its trailing newline. The order is
        // kept so the rewritten list follows the input.
        for (String aar : Files.readString(list).trim().split(":")) {
            // String.matches needs the whole path to match. AARs that don't match pass through
            // unchanged.
            if (aar.matches(args[2])) {
                File out = new File(outDir, new File(aar).getName());
                mappings.add(new FileMapping(new File(aar), out));
                aar = out.getPath();
            }
            aars.add(aar);
        }
        // All mappings go through one processor run first, so if it throws, AAR_LIST is left
        // untouched and never names outputs that weren't written.
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false,
                false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(mappings, true, false);
        Files.writeString(list, String.join(":", aars));
    }
}
