package split;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/** Writes a payload in the parts its token separates, each part flushed on its own. */
public final class SplitWriter {
    private final String token;

    public SplitWriter(String token) {
        this.token = token;
    }

    public void write(OutputStream output, String payload) throws IOException {
        for (String part : payload.split(Pattern.quote(token))) {
            output.write(part.getBytes(StandardCharsets.UTF_8));
            output.flush();
        }
    }
}
