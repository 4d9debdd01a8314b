// Android resource steps of the Maven build, run with `java tools/AndroidRes.java key=value...` (JDK 11+ source launcher)
// step=unpack (libs module): unzip the AARs that maven-dependency-plugin copied; classes.jar + libs/*.jar of main AARs
//   -> the module's target/classes (so its jar is the AAR class path), of test AARs -> target/test-classes (test-jar);
//   rewrite aapt2-only syntax in the library res/ so that aapt v1 accepts it.
// step=aapt (app module): build a tiny "android" shim apk declaring the public framework resources newer than API 29
//   (android:lStar, @android:color/system_*...) with their real ids read from android-all; run aapt v1 once (app res
//   first, library res as overlays); write R.java for the app + an R for each library package (symbols of its R.txt,
//   ids of the app); write com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs one of two build steps picked by the "step" argument, with every setting taken from
 * key=value arguments held in the static map a, which the helper methods also read. The unpack
 * step extracts each AAR into its own folder, merges the classes of its jars into one class
 * folder, then fixes the XML of the main AARs' res folders in two passes: macros from all files
 * first, then each file rewritten. Any other step value runs the aapt step: it builds the shim apk
 * first, because the main aapt run takes it as an include, then runs aapt over app and library
 * res. From the R.txt that run writes, it derives the library and alias R classes, and last it
 * writes the Robolectric properties file.
 */
public class AndroidRes {
  /**
   * Settings by argument name; a key that the chosen step needs but that was not passed reads as
   * null, and Paths.get(null) throws.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so "aars.main=a=b" gives key "aars.main" and value "a=b"; an
    // argument with no '=' makes substring(0, -1) throw, and a repeated key keeps its last value.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path work = Paths.get(a.get("work"));
    Path aarDir = Paths.get(a.get("aarDir"));
    if (a.get("step").equals("unpack")) {          // libs module: AAR classes become this module's jar
      // Clears earlier extractions so AARs no longer among the dependencies leave no folders whose
      // res would still be sanitized or included.
      deleteTree(aarDir);
      int n = unpack(Paths.get(a.get("aars.main")), aarDir, Paths.get(a.get("classes")));
      // Test AARs go to the sibling folder aar-test, so resDirs(aarDir) below sees only the main
      // AARs' res.
      n += unpack(Paths.get(a.get("aars.test")), aarDir.resolveSibling("aar-test"), Paths.get(a.get("testClasses")));
      Map<String, String> macros = new HashMap<>();
      List<Path> resDirs = resDirs(aarDir);
      // All macros are collected before any file is rewritten, because a @macro/ reference can
      // name a macro defined in another file.
      for (Path res : resDirs) for (Path f : xmlFiles(res)) collectMacros(Files.readString(f), macros);
      for (Path res : resDirs) for (Path f : xmlFiles(res)) sanitize(f, macros);
      System.out.println("[AndroidRes] unpacked " + n + " AARs, sanitized " + resDirs.size() + " res dirs");
      return;
    }
    // app module: aapt
    List<Path> libs = new ArrayList<>();
    // Each extracted AAR folder, sorted; libraryRClasses reads their R.txt and manifest.
    try (Stream<Path> s = Files.list(aarDir)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
    List<Path> resDirs = resDirs(aarDir);
    Path shim = buildShim(work, resDirs);
    t("shim");
    Path gen = Paths.get(a.get("gen"));
    // Emptied so R classes of packages no longer present don't linger in the generated sources.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(a.get("apk"));
    // -m writes R.java under package folders inside -J; --auto-add-overlay lets the later -S
    // folders add resources the app res lacks.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", a.get("manifest"), "-S", a.get("res")));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
    // The shim comes before the framework jar in the includes; --output-text-symbols writes R.txt
    // into work, which the next steps read.
    cmd.addAll(List.of("-I", shim.toString(), "-I", a.get("framework"), "-J", gen.toString(),
        "-F", apk.toString(), "--output-text-symbols", work.toString()));
    // run throws on a nonzero exit, so nothing below runs after aapt fails.
    run(cmd, work.resolve("aapt.log"));
    t("aapt");
    int nlib = libraryRClasses(work.resolve("R.txt"), libs, gen);
    // The app's R path follows its package, e.g. "com.x.app" gives com/x/app/R.java.
    String appR = Files.readString(gen.resolve(a.get("package").replace('.', '/')).resolve("R.java"));
    // Each alias is a fully qualified class name, e.g. "com.x.lib.R2" becomes
    // gen/com/x/lib/R2.java, a copy of the app's R; written after libraryRClasses, so an alias
    // ending in .R for a library package replaces that library's R.
    for (String alias : a.getOrDefault("aliases", "").split(",")) {   // module R classes: the app's R under their names
      if (alias.isEmpty()) continue;
      int dot = alias.lastIndexOf('.');
      String pkg = alias.substring(0, dot), cls = alias.substring(dot + 1);
      Path out = gen.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
      Files.createDirectories(out.getParent());
      // Both replacements match only the exact text aapt writes for the package line and the class
      // line.
      Files.writeString(out, appR.replace("package " + a.get("package") + ";", "package " + pkg + ";")
          .replace("public final class R {", "public final class " + cls + " {"));
    }
    // Under testClasses, so the file is on the test class path; its paths are made absolute so
    // they resolve from any working directory.
    Path props = Paths.get(a.get("testClasses"), "com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + abs(a.get("manifest")) + "\n"
        + "android_resource_apk=" + abs(apk.toString()) + "\n"
        + "android_custom_package=" + a.get("package") + "\n");
    System.out.println("[AndroidRes] aapt: app res + " + resDirs.size() + " library res dirs, R for "
        + (nlib + 1) + " packages -> " + apk);
  }

  /**
   * The res folder of each AAR folder that has one, sorted by folder name so aapt gets the same -S
   * order on every build.
   */
  static List<Path> resDirs(Path aarDir) throws IOException {
    try (Stream<Path> s = Files.list(aarDir)) {
      return s.map(d -> d.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
  }

  static long t0 = System.currentTimeMillis();
  /**
   * Prints the time since class load only when a "verbose" argument was passed, with any value.
   */
  static void t(String what) {
    if (a.containsKey("verbose")) System.out.println("[AndroidRes] " + what + " done at " + (System.currentTimeMillis() - t0) + " ms");
  }

  // R class of each library package = the symbols its R.txt lists, with the ids aapt gave the app.
  static int libraryRClasses(Path appRtxt, List<Path> libs, Path gen) throws IOException {
    // A line "int attr colorPrimary 0x7f030001" maps "attr colorPrimary" to "int 0x7f030001"; a
    // styleable line maps to "int[] { 0x7f03.., 0x7f03.. }" because split stops at four parts.
    Map<String, String> val = new HashMap<>();          // "type name" -> "int" / "int[]" decl + value
    for (String l : Files.readAllLines(appRtxt)) {
      String[] p = l.split(" ", 4);
      if (p.length == 4) val.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      if (!Files.exists(rtxt)) continue;
      // A library with an R.txt must also have AndroidManifest.xml, else readString throws.
      Matcher m = Pattern.compile("\\spackage=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      // Skips a library whose package can't be found or is the app's own, whose R aapt already
      // wrote.
      if (!m.find() || m.group(1).equals(a.get("package"))) continue;
      TreeMap<String, TreeSet<String>> types = byPkg.computeIfAbsent(m.group(1), k -> new TreeMap<>());
      for (String l : Files.readAllLines(rtxt)) {
        String[] p = l.split(" ", 4);
        // Only symbols the app's R.txt also lists are kept, so every field gets an id; the TreeSet
        // drops duplicates and sorts the names.
        if (p.length == 4 && val.containsKey(p[1] + " " + p[2])) types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
      }
    }
    int n = 0;
    for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : byPkg.entrySet()) {
      // A package none of whose symbols survived gets no R class and isn't counted.
      if (e.getValue().isEmpty()) continue;
      StringBuilder sb = new StringBuilder("/* generated from the library's R.txt with the app's ids */\npackage ")
          .append(e.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String name : t.getValue()) {
          String[] dv = val.get(t.getKey() + " " + name).split(" ", 2);
          // An array value "{ 0x1, 0x2 }" becomes the initializer "new int[] { 0x1, 0x2 }"; a
          // plain int value passes through as it is.
          sb.append("    public static final ").append(dv[0]).append(" ").append(name).append(" = ")
              .append(dv[1].replace("{", "new int[] {").replace(" ", " ")).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
      n++;
    }
    return n;
  }

  static String abs(String p) { return Paths.get(p).toAbsolutePath().normalize().toString(); }

  // ---- AARs ---------------------------------------------------------------------------------
  static int unpack(Path aars, Path into, Path classes) throws IOException {
    // A missing folder counts as zero AARs, so a module without test AARs still runs.
    if (!Files.isDirectory(aars)) return 0;
    List<Path> files;
    try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : files) {
      // The folder is named after the AAR file, e.g. "appcompat-1.6.1.aar" gives
      // "appcompat-1.6.1".
      Path dir = into.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      // The whole AAR is kept, since res, R.txt and the manifest are read later.
      unzip(Files.newInputStream(aar), dir, n -> true);
      for (Path jar : jarsOf(dir)) {
        // Every jar lands in the same class folder, so a same-named entry of a later AAR or jar,
        // in sorted order, replaces the earlier one; jar manifests, module-info and multi-release
        // version folders are left out.
        unzip(Files.newInputStream(jar), classes,
            n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/"));
      }
    }
    return files.size();
  }

  static List<Path> jarsOf(Path dir) throws IOException {
    List<Path> l = new ArrayList<>();
    // classes.jar first, then the jars under libs in name order.
    if (Files.exists(dir.resolve("classes.jar"))) l.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(l::add); }
    return l;
  }

  interface Filter { boolean ok(String name); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.ok(e.getName())) continue;
        // An entry such as "../x" normalizes outside dest and is skipped by the next check.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---- aapt2 -> aapt v1 syntax ------------------------------------------------------------------
  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Group 1 is the opening tag, 2 the body, 3 the closing tag; the lazy body stops at the first
   * closing tag.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Matches an attr either self-closed or with a body up to its first </attr>; group 1 is its
   * name.
   */
  static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  /**
   * A macro defined twice keeps the last definition met, with its value trimmed.
   */
  static void collectMacros(String s, Map<String, String> macros) {
    Matcher m = MACRO.matcher(s);
    while (m.find()) macros.put(m.group(1), m.group(2).trim());
  }

  static void sanitize(Path f, Map<String, String> macros) throws IOException {
    String s = Files.readString(f), o = s;
    // Only files in folders whose name starts with "values" (values, values-v21, values-night...)
    // get the tag rewrites.
    if (f.getParent().getFileName().toString().startsWith("values")) {
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");            // <id> tag
      // An <id> with text inside becomes an empty id item; its text is dropped.
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
      s = MACRO.matcher(s).replaceAll("");                                                            // <macro>
      // E.g. <dimen name="w">30%</dimen> becomes an item of type dimen with format fraction and
      // value 30%; "50%p" is handled the same way.
      s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>",                     // 30% dimen
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // Drops the format from a redeclared android: attr, for either order of the name and format
      // attributes.
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");    // android: attr
      s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");    // re-typed
      StringBuilder sb = new StringBuilder();
      Matcher m = STYLEABLE.matcher(s);
      // Within each declare-styleable, only the first attr of each name is kept; seen starts empty
      // for every styleable.
      while (m.find()) {                                                                              // duplicate attrs
        Set<String> seen = new HashSet<>();
        StringBuilder body = new StringBuilder();
        Matcher am = ATTR.matcher(m.group(2));
        while (am.find()) am.appendReplacement(body, Matcher.quoteReplacement(seen.add(am.group(1)) ? am.group(0) : ""));
        am.appendTail(body);
        m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
      }
      m.appendTail(sb);
      s = sb.toString();
    } else {
      // Outside values folders, every "@id/" reference becomes "@+id/", so an id can be used
      // before the view that defines it.
      s = s.replace("\"@id/", "\"@+id/");                  // forward references to ids of the same layout
    }
    // Up to five rounds, so a macro whose value names another macro resolves; an unknown macro
    // stays as written, and the loop stops after five rounds even if references remain.
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(sb);
      s = sb.toString();
    }
    // Writes only changed files, leaving the others untouched.
    if (!s.equals(o)) Files.writeString(f, s);
  }

  // ---- framework shim -------------------------------------------------------------------------
  static Path buildShim(Path work, List<Path> resDirs) throws Exception {
    Set<String> have = new HashSet<>();                          // type/name in the API-29 framework-res
    Process p = new ProcessBuilder(a.getOrDefault("aapt", "aapt"), "dump", "resources", a.get("framework")).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      // A line "spec resource 0x01010000 android:attr/theme:" adds "attr/theme".
      for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) have.add(m.group(1) + "/" + m.group(2)); }
    }
    // Output is read to the end before waiting, so the process can't block on a full pipe.
    p.waitFor();
    Set<String> want = new TreeSet<>();                           // what the res dirs reference
    // Counts attribute uses such as " android:lStar=" and name="android:lStar" as attr/lStar.
    Pattern attrUse = Pattern.compile("(?:\\sandroid:|name=\"android:)([A-Za-z_][A-Za-z0-9_]*)");
    // "@android:color/system_accent1_100" gives color/system_accent1_100; "?android:lStar", with
    // no type, gives attr/lStar.
    Pattern ref = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z_][A-Za-z0-9_.]*)");
    List<Path> all = new ArrayList<>(resDirs);
    all.add(Paths.get(a.get("res")));
    for (Path res : all) {
      if (!Files.isDirectory(res)) continue;
      for (Path f : xmlFiles(res)) {
        String s = Files.readString(f);
        Matcher m = attrUse.matcher(s);
        while (m.find()) want.add("attr/" + m.group(1));
        m = ref.matcher(s);
        while (m.find()) want.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
      }
    }
    // With no parent loader, android.R classes come only from the android-all jar.
    URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(a.get("androidAll")).toUri().toURL()}, null);
    StringBuilder xml = new StringBuilder("<resources>\n");
    List<String> added = new ArrayList<>();
    for (String tn : want) {
      if (have.contains(tn)) continue;
      String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
      Integer id = null;
      try {
        // R fields use underscores, so style "Theme.Material" is looked up as Theme_Material.
        Field fld = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
        id = fld.getInt(null);
      } catch (ReflectiveOperationException e) { /* not public in API 35 either: leave it to aapt to report */ }
      if (id == null) continue;
      switch (type) {
        // Placeholder values; only names, types and ids matter to the app's build, and the attr
        // format accepts any kind of value.
        case "attr": xml.append("  <attr name=\"").append(name).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
        case "style": xml.append("  <style name=\"").append(name).append("\"/>\n"); break;
        case "color": xml.append("  <color name=\"").append(name).append("\">#00000000</color>\n"); break;
        case "dimen": xml.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
        case "string": xml.append("  <string name=\"").append(name).append("\">x</string>\n"); break;
        case "integer": xml.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
        case "bool": xml.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
        default: xml.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">#00000000</item>\n");
      }
      // The real id, padded to eight hex digits, so references compile to the ids the framework
      // uses.
      xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
      added.add(tn);
    }
    xml.append("</resources>\n");
    Path dir = work.resolve("shim");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // Package "android" makes the app's @android: references resolve against the shim as well as
    // the framework.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/shim.xml"), xml.toString());
    Path apk = work.resolve("android-shim.apk");
    run(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), work.resolve("aapt-shim.log"));
    System.out.println("[AndroidRes] framework shim: " + added.size() + " public resources newer than API 29, e.g. "
        + added.subList(0, Math.min(3, added.size())));
    return apk;
  }

  // ---- util -------------------------------------------------------------------------------------
  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) { return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
  }

  /**
   * The process's stdout and stderr both go to the log; a nonzero exit throws with up to 40 log
   * lines containing "rror", which matches both "error" and "Error".
   */
  static void run(List<String> cmd, Path log) throws Exception {
    Files.createDirectories(log.getParent());
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    String out = Files.readString(log);
    String errs = out.lines().filter(l -> l.contains("rror")).limit(40).collect(Collectors.joining("\n"));
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), see " + log + "\n" + errs);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order puts children before their parents, so each folder is already empty when it is
    // deleted; failed deletes are ignored.
    try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
