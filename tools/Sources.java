// Copies the app's source trees into one folder for the build, leaving out the files that the exclude list names
// (paths relative to a source root, one a line, '#' starts a comment): the files that don't compile yet.
// java tools/Sources.java OUT EXCLUDES try=PATH,PATH ROOT...   (try=: listed files that this build takes all the same)
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path out = Paths.get(args[0]);
    Set<String> excluded = new HashSet<>();
    for (String l : Files.readAllLines(Paths.get(args[1]))) {
      // Everything after '#' is dropped, so a listed path can't itself contain '#'.
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) excluded.add(l);
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    // args[2] must begin with "try=". An empty list removes nothing.
    for (String t : args[2].substring("try=".length()).split(",")) excluded.remove(t.trim());
    int n = 0, left = 0;
    for (int i = 3; i < args.length; i++) {
      Path root = Paths.get(args[i]);
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        // Backslashes become '/', so paths match the list on Windows too.
        String rel = root.relativize(f).toString().replace('\\', '/');
        if (excluded.contains(rel)) { left++; continue; }
        Path to = out.resolve(rel);
        Files.createDirectories(to.getParent());
        // Without REPLACE_EXISTING, the same relative path in two roots throws
        // FileAlreadyExistsException.
        Files.copy(f, to);
        n++;
      }
    }
    System.out.println("[Sources] " + n + " files in the build, " + left + " left out");
  }
}
