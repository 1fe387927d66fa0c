// Stand-in for the ASS library's handler: a player listener holding the fonts it is given and the
// dialogue lines its Matroska extractor hands it.
package ass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AssHandler implements media.PlayerListener {
    public final AssHandlerOptions options;
    public final Map<String, byte[]> fonts = new LinkedHashMap<>();
    public final List<String> dialogues = new ArrayList<>();

    public AssHandler(AssHandlerOptions options) {
        this.options = options;
    }

    public synchronized void addFont(String name, byte[] data) {
        fonts.put(name, data);
    }

    public synchronized void addDialogue(String line) {
        dialogues.add(line);
    }

    public synchronized void release() {
        fonts.clear();
        dialogues.clear();
    }
}
