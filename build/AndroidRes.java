// Android resources for a Maven build without Gradle or the Android SDK (run by exec-maven-plugin in
// generate-sources as `java build/AndroidRes.java base=<repo> out=<buildDir> [aapt=aapt] [framework=<apk>]
// [type.<name>=0xNN]`). Steps:
//  1. unzips each AAR that copy-dependencies put in <out>/aars (test-only ones: <out>/test-aars) - classes.jar and
//     libs/*.jar into <out>/classes (<out>/test-classes), res/ into <out>/aar-res/<aar>/res rewritten for aapt v1,
//     assets/ into <out>/merged-assets (then src/main/assets);
//  2. writes <out>/generated-res: public.xml pinning every number of src/main/r-pins/R.java (the first commit's R),
//     an anchor for each type R lacks (type slot 0x01 must stay attr or empty), zz_pad_* entries so every pinned
//     index exists, and ids.xml (every @id/@+id seen, and every pinned id);
//  3. runs `aapt package` into <out>/resources.ap_ and <out>/generated-sources/r (the app R, final fields);
//  4. checks every pinned field and styleable against aapt's R (a moved number fails the build);
//  5. writes each library's R class from its R.txt (numbers from the app table) and
//     <out>/test-classes/com/android/tools/test_config.properties for Robolectric.
// A stamp of all inputs skips the work when nothing changed.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as a single ordered pass from main, sharing the static base, out, opt and warnings state
 * that main sets before anything else. Each AAR becomes a Lib record holding its name, manifest
 * package, R.txt text and rewritten res directory, and those records feed the rewriting, scanning
 * and library-R steps. Macros are gathered from every library while unpacking, so rewriting can
 * only begin after all AARs are unpacked. Pins parsed from the pin file drive the generated
 * public.xml before aapt runs, and the same Pins are later compared with a Table parsed from
 * aapt's R. Any fatal problem goes through fail, which exits the JVM, so no later step runs and
 * the stamp is not written.
 */
public class AndroidRes {
    static final String APP = "com.talsara.wodeshaoyang";
    static final int MAX_API = 29; // framework-res.apk of Debian's android-framework-res
    // framework attrs newer than MAX_API that library res uses: stripped with their uses
    static final Set<String> NEW_ANDROID_ATTRS = Set.of("lStar");
    // type slots the first commit's R suggests for the types it lacks (aapt2's usual order; 0x01 stays empty)
    static final Map<String, Integer> PREFERRED_SLOT = Map.ofEntries(Map.entry("animator", 0x02), Map.entry("array", 0x03),
            Map.entry("bool", 0x05), Map.entry("color", 0x06), Map.entry("integer", 0x0a), Map.entry("interpolator", 0x0b),
            Map.entry("layout", 0x0c), Map.entry("menu", 0x0d), Map.entry("plurals", 0x0f), Map.entry("transition", 0x13),
            Map.entry("anim", 0x15));

    /**
     * Both are absolute and normalized, set once in main; every path the other methods build is
     * resolved against them.
     */
    static Path base, out;
    /**
     * Holds every key=value argument; the whole map is hashed into the stamp, so changing any
     * option forces a full rerun, and type.<name> entries are read when anchoring types.
     */
    static final Map<String, String> opt = new HashMap<>();
    /**
     * Incremented only by warn and reported in the final summary line.
     */
    static int warnings = 0;

    public static void main(String[] args) throws Exception {
        // An argument without '=' makes indexOf return -1, so substring(0, -1) throws; a repeated
        // key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        base = Paths.get(opt.getOrDefault("base", ".")).toAbsolutePath().normalize();
        out = Paths.get(opt.getOrDefault("out", base.resolve("target").toString())).toAbsolutePath().normalize();
        long t0 = System.currentTimeMillis();
        List<Path> aars = list(out.resolve("aars"), ".aar");
        // Test AARs whose file name also appears among the main AARs are dropped, so each library
        // is unpacked once, into classes.
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(out.resolve("test-aars"), ".aar").stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        Path stampFile = out.resolve("android-res.stamp");
        String stamp = stamp(aars, testAars);
        // Skipping needs a matching stamp plus the apk and both unpack markers, so deleting any
        // output forces a rebuild even when the inputs are unchanged.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(out.resolve("resources.ap_"))
                && Files.exists(out.resolve("classes/.aars-unpacked")) && Files.exists(out.resolve("test-classes/.aars-unpacked"))) {
            System.out.println("AndroidRes: up to date");
            return;
        }
        // Removed before any work begins, so a run that ends in fail leaves no stamp and the next
        // run starts over.
        Files.deleteIfExists(stampFile);

        // 1. AARs
        Path aarRes = out.resolve("aar-res"), assets = out.resolve("merged-assets"), genRes = out.resolve("generated-res");
        Path genR = out.resolve("generated-sources/r");
        // These outputs are wiped so resources from a removed AAR cannot linger; the classes
        // directories are not wiped, only overwritten.
        for (Path p : List.of(aarRes, assets, genRes, genR)) deleteTree(p);
        Map<String, String> macros = new HashMap<>();
        List<Lib> libs = new ArrayList<>();
        // The one macros map is filled by every unpack call, so a macro defined in one library can
        // be inlined in another.
        for (Path aar : aars) libs.add(unpack(aar, out.resolve("classes"), macros));
        for (Path aar : testAars) libs.add(unpack(aar, out.resolve("test-classes"), macros));
        touch(out.resolve("classes/.aars-unpacked"));
        touch(out.resolve("test-classes/.aars-unpacked"));
        // Rewriting waits until every AAR is unpacked, because macro bodies may come from any
        // library.
        for (Lib l : libs) if (l.res != null) rewriteRes(l.res, macros);
        // App assets are copied after the AAR assets, and with REPLACE_EXISTING the app file wins
        // when both use the same path.
        copyTree(base.resolve("src/main/assets"), assets);
        // Created even when nothing was copied, because the directory is always passed to aapt
        // with -A.
        Files.createDirectories(assets);
        long t1 = System.currentTimeMillis();

        // 2. pins, anchors, padding, ids
        List<Path> resDirs = new ArrayList<>();
        // generated-res is kept first in the list but is not scanned, since writeGeneratedRes
        // rebuilds it from the pins and scan results.
        resDirs.add(genRes);
        if (Files.isDirectory(base.resolve("src/main/res"))) resDirs.add(base.resolve("src/main/res"));
        for (Lib l : libs) if (l.res != null) resDirs.add(l.res);
        // Sorted, so anchor slots are handed out in the same type order on every run.
        Map<String, Set<String>> names = new TreeMap<>(); // type -> resource names present
        Set<String> seenIds = new TreeSet<>();
        // subList(1, ...) skips generated-res at index 0, whose stale contents were deleted above.
        for (Path r : resDirs.subList(1, resDirs.size())) scanRes(r, names, seenIds);
        Pins pins = Pins.parse(base.resolve("src/main/r-pins/R.java"));
        writeGeneratedRes(genRes, pins, names, seenIds);

        // 3. aapt
        Path ap = out.resolve("resources.ap_");
        // -m creates the package directories under -J, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", genR.toString(), "-F", ap.toString(), "--min-sdk-version", "21", "-A", assets.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Files.createDirectories(genR);
        // Removed first so a stale apk cannot survive a failed aapt run.
        Files.deleteIfExists(ap);
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe; stderr is
        // merged into the same stream.
        String aaptOut = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (!aaptOut.isBlank()) System.out.print(aaptOut.lines().map(l -> "aapt: " + l + "\n").collect(Collectors.joining()));
        if (rc != 0) fail("aapt failed (exit " + rc + ")");
        long t2 = System.currentTimeMillis();

        // 4. check the pins
        Path appR = genR.resolve(APP.replace('.', '/') + "/R.java");
        Table table = Table.parse(Files.readString(appR));
        // Must run before the library R classes are written, because a moved pin makes fail exit
        // here.
        checkPins(pins, table);

        // 5. library R classes, Robolectric config
        int zero = writeLibraryRs(libs, table, genR);
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Points Robolectric at the source manifest, the packaged resources and the app package.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + ap + "\nandroid_custom_package=" + APP + "\n");
        // Written only after every step succeeds, so a later run skips work only after a complete
        // build.
        Files.writeString(stampFile, stamp);
        // The aapt time covers t1 to t2, which includes the pin and generated-res step as well as
        // aapt itself.
        System.out.printf("AndroidRes: %d aars (%d test-only), aapt %.1f s, total %.1f s, %d library R symbols not in the table (0), %d warnings%n",
                aars.size(), testAars.size(), (t2 - t1) / 1000.0, (System.currentTimeMillis() - t0) / 1000.0, zero, warnings);
    }

    /**
     * Exits with status 1 at once, so no output written after this point and no stamp appear.
     */
    static void fail(String msg) { System.err.println("AndroidRes: ERROR: " + msg); System.exit(1); }

    /**
     * Goes to stdout, unlike fail, and never stops the build.
     */
    static void warn(String msg) { warnings++; System.out.println("AndroidRes: WARNING: " + msg); }

    // ---------------------------------------------------------------- inputs and files
    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing directory yields an empty mutable list, so a build with no AARs still works.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted, so the stamp, the unpack order and thus which AAR wins on a clashing class
            // or asset file are stable.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Hashes each input's path and, for regular files, its size and modification time but not its
     * contents, so touching a file changes the stamp while a same-size edit with a kept mtime
     * would not.
     */
    static String stamp(List<Path> aars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(base.resolve("src/main/r-pins/R.java"));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("build/AndroidRes.java"));
        for (String d : List.of("src/main/res", "src/main/assets")) {
            Path dir = base.resolve(d);
            // Walked entries are sorted, and directories add only their path, so adding, removing
            // or renaming any file under res or assets changes the digest.
            if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) { s.sorted().forEach(inputs::add); }
        }
        for (Path p : inputs) {
            md.update(p.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.isRegularFile(p)) {
                BasicFileAttributes a = Files.readAttributes(p, BasicFileAttributes.class);
                md.update((a.size() + ":" + a.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        // A TreeMap sorts the options, so argument order does not affect the stamp.
        md.update(new TreeMap<>(opt).toString().getBytes(StandardCharsets.UTF_8));
        // The trailing newline matches what is later written to and compared from the stamp file.
        return HexFormat.of().formatHex(md.digest()) + "\n";
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk is pre-order, so each directory is created before the files under it are
            // copied.
            for (Path p : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void touch(Path p) throws IOException {
        Files.createDirectories(p.getParent());
        // Empty marker file; only its existence is checked.
        Files.writeString(p, "");
    }

    // ---------------------------------------------------------------- 1. AARs
    static class Lib {
        /**
         * rTxt and pkg stay null when the AAR lacks R.txt or a package attribute, and
         * writeLibraryRs then skips the library.
         */
        String name, pkg, rTxt;
        /**
         * Set only once at least one res/ entry has been copied, so null means the AAR has no
         * resources.
         */
        Path res;
    }

    static Lib unpack(Path aar, Path classes, Map<String, String> macros) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = out.resolve("aar-res").resolve(lib.name).resolve("res");
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unzipJar(in, classes); }
                } else if (n.startsWith("res/")) {
                    Path t = res.resolve(n.substring(4));
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                    lib.res = res;
                } else if (n.startsWith("assets/")) {
                    // Assets of all AARs share one directory, so a later AAR in sorted order
                    // overwrites an earlier one's file with the same path.
                    Path t = out.resolve("merged-assets").resolve(n.substring(7));
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("R.txt")) {
                    lib.rTxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                } else if (n.equals("AndroidManifest.xml")) {
                    // A regex over the raw manifest text; the first package="..." found is used,
                    // and a binary manifest would not match, leaving pkg null.
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) lib.pkg = m.group(1);
                }
            }
        }
        // Runs per library right after unpacking, filling the shared macros map before any
        // rewriting.
        if (lib.res != null) collectMacros(lib.res, macros);
        return lib;
    }

    static void unzipJar(ZipInputStream in, Path classes) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Signature files, the manifest, module-info and versioned entries are skipped, since
            // many jars are merged into one tree.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || n.equals("META-INF/MANIFEST.MF")) continue;
            Path t = classes.resolve(n).normalize();
            // An entry whose normalized path leaves the classes directory, such as one with "..",
            // is skipped.
            if (!t.startsWith(classes)) continue;
            Files.createDirectories(t.getParent());
            // Copies only the current entry's bytes; the stream then moves on with getNextEntry.
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * DOTALL lets a body span lines, the lazy body stops at the first closing tag, and the
     * trailing whitespace is consumed so removal leaves no blank gap.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly in a values* directory are read; a macro name defined twice
            // keeps the last definition seen.
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    // aapt2-only syntax that aapt v1 rejects, rewritten in the copies (extend as errors appear)
    static final Pattern V_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");
    /**
     * Matches both the self-closing and the empty open/close form of an id declaration.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches each attr start tag, whatever its attributes.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    /**
     * The value must end in %, optionally followed by p, such as "50%" or "-10%p"; plain
     * dimensions do not match.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>");
    /**
     * Macro names may contain dots.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    /**
     * Only the top-level qualifier directories and the .xml files directly in them are visited.
     */
    static void rewriteRes(Path res, Map<String, String> macros) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path dir : dirs) {
            Matcher v = V_QUALIFIER.matcher(dir.getFileName().toString());
            // The qualifier must be followed by a dash or the end, e.g. "values-v31" gives 31 and
            // is deleted, while "drawable-v21" is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { deleteTree(dir); continue; } // 5. -v30 and up
            try (Stream<Path> s = Files.list(dir)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(p), y = rewriteXml(x, macros);
                    // Files are rewritten only when something changed.
                    if (!y.equals(x)) Files.writeString(p, y);
                }
            }
        }
    }

    static String rewriteXml(String x, Map<String, String> macros) {
        // Definitions are removed from every file; their bodies were already collected into
        // macros.
        x = MACRO.matcher(x).replaceAll("");                                                 // 1. <macro>: inlined
        // Up to five passes let a macro whose body names another macro expand fully; unknown names
        // are left as written, which only costs the remaining passes.
        for (int i = 0; i < 5 && x.contains("@macro/"); i++)
            x = MACRO_REF.matcher(x).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");                 // 2. <id name>
        x = ATTR_TAG.matcher(x).replaceAll(m -> Matcher.quoteReplacement(                   // 3. format= on android: attrs
                m.group().contains("name=\"android:") ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
        // For each listed attr, its declaration, any style item setting it and any inline XML
        // attribute using it are removed.
        for (String a : NEW_ANDROID_ATTRS)                                                   // 4. attrs newer than MAX_API
            x = x.replaceAll("<attr\\s+name=\"android:" + a + "\"\\s*/>\\s*", "")
                    .replaceAll("<item\\s+name=\"android:" + a + "\"\\s*>[^<]*</item>\\s*", "")
                    .replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
        // Fraction-valued dimens become typed items; "50%" keeps its text inside the new item.
        x = FRACTION_DIMEN.matcher(x).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>"); // 6.
        return x;
    }

    // ---------------------------------------------------------------- 2. names, pins, generated res
    static final Pattern VALUE = Pattern.compile("<([\\w-]+)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    /**
     * Looked for in the text before and after name=, so attribute order in an item tag does not
     * matter.
     */
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([^\"]+)\"");
    /**
     * Matches both references and new-id declarations, with or without the plus.
     */
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([\\w.]+)");
    /**
     * Tags not listed here, including declare-styleable, are ignored by the scan; each attr inside
     * a styleable is still recorded through the attr tag.
     */
    static final Map<String, String> TAG_TYPE = Map.ofEntries(Map.entry("string", "string"), Map.entry("color", "color"),
            Map.entry("dimen", "dimen"), Map.entry("bool", "bool"), Map.entry("integer", "integer"), Map.entry("fraction", "fraction"),
            Map.entry("style", "style"), Map.entry("attr", "attr"), Map.entry("plurals", "plurals"), Map.entry("array", "array"),
            Map.entry("string-array", "array"), Map.entry("integer-array", "array"), Map.entry("drawable", "drawable"));

    static void scanRes(Path res, Map<String, Set<String>> names, Set<String> ids) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res, 2)) {
            files = s.filter(p -> Files.isRegularFile(p) && !p.getParent().equals(res) && !p.getFileName().toString().startsWith("."))
                    .collect(Collectors.toList());
        }
        for (Path p : files) {
            // The type is the directory name before its first dash, e.g. "mipmap-anydpi-v26" gives
            // mipmap.
            String dir = p.getParent().getFileName().toString(), type = dir.split("-")[0], file = p.getFileName().toString();
            boolean xml = file.endsWith(".xml");
            if (type.equals("values")) {
                if (!xml) continue;
                // Comments are stripped first so commented-out values are not counted as
                // resources.
                String x = Files.readString(p).replaceAll("(?s)<!--.*?-->", "");
                // Group 1 is the tag, group 3 the name, and groups 2 and 4 the text before and
                // after it.
                Matcher m = VALUE.matcher(x);
                while (m.find()) {
                    String tag = m.group(1), t = TAG_TYPE.get(tag);
                    if (tag.equals("item")) {
                        Matcher tm = TYPE_ATTR.matcher(m.group(2) + m.group(4));
                        // An item with no type attribute is a style entry, not a resource
                        // declaration.
                        if (!tm.find()) continue; // a style's item
                        t = tm.group(1);
                    }
                    // Unlisted tags give null and are skipped, and so are attrs named android:,
                    // which belong to the framework.
                    if (t == null || (t.equals("attr") && m.group(3).startsWith("android:"))) continue;
                    names.computeIfAbsent(t, k -> new TreeSet<>()).add(m.group(3));
                }
            } else {
                int dot = file.indexOf('.');
                // The name is cut at the first dot, so "ic_x.9.png" gives ic_x.
                names.computeIfAbsent(type, k -> new TreeSet<>()).add(dot < 0 ? file : file.substring(0, dot));
            }
            if (xml) {
                // Ids are read from the raw text, comments included, so a commented-out id is
                // still declared.
                Matcher m = ID_REF.matcher(Files.readString(p));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static class Pins {
        /**
         * Index fields of every styleable are kept here under the type "styleable".
         */
        Map<String, Map<String, Integer>> fields = new TreeMap<>(); // type -> field -> value (styleable: index fields)
        Map<String, int[]> arrays = new TreeMap<>();                 // styleable -> values
        /**
         * Keyed by the part after the owner styleable's name and underscore.
         */
        Map<String, Integer> attrs = new TreeMap<>();                // attr field name -> value, from the styleables

        /**
         * Parses one declaration per line; a field split across lines is not read.
         */
        static Pins parse(Path f) throws IOException {
            Pins p = new Pins();
            String cls = null;
            // fld captures an optional [], the field name and the initializer text, with or
            // without new int[].
            Pattern c = Pattern.compile("\\bclass\\s+(\\w+)"), fld = Pattern.compile(
                    "public\\s+static\\s+(?:final\\s+)?int\\s*(\\[\\])?\\s*(\\w+)\\s*(?:=\\s*(?:new\\s+int\\s*\\[\\]\\s*)?([^;]*))?;");
            for (String ln : Files.readAllLines(f)) {
                Matcher m = c.matcher(ln);
                // Any class other than R becomes the current type, with Id mapped to id; fields
                // before the first nested class are ignored.
                if (m.find() && !m.group(1).equals("R")) { cls = m.group(1).equals("Id") ? "id" : m.group(1); continue; }
                m = fld.matcher(ln);
                if (cls == null || !m.find()) continue;
                // A field with no initializer is recorded as 0.
                if (m.group(1) != null) p.arrays.put(m.group(2), ints(m.group(3)));
                else p.fields.computeIfAbsent(cls, k -> new TreeMap<>()).put(m.group(2), m.group(3) == null ? 0 : num(m.group(3)));
            }
            // attr pins from the styleables: Foo_bar = i, Foo[i] = 0x7f04.... (longest styleable prefix wins)
            for (Map.Entry<String, Integer> e : p.fields.getOrDefault("styleable", Map.of()).entrySet()) {
                String owner = styleableOf(e.getKey(), p.arrays.keySet());
                if (owner == null) continue;
                int[] arr = p.arrays.get(owner);
                int i = e.getValue();
                if (i < arr.length && (arr[i] >>> 24) == 0x7f) p.attrs.put(e.getKey().substring(owner.length() + 1), arr[i]);
            }
            return p;
        }
    }

    /**
     * With arrays Foo and Foo_Bar, the field Foo_Bar_baz belongs to Foo_Bar; null when no array
     * name is a prefix.
     */
    static String styleableOf(String field, Collection<String> arrays) {
        String best = null;
        for (String a : arrays)
            if (field.startsWith(a + "_") && (best == null || a.length() > best.length())) best = a;
        return best;
    }

    static int num(String s) {
        s = s.trim();
        // Hex goes through Long, so 0xffffffff parses and then wraps to a negative int; decimal
        // goes through Integer.
        return s.startsWith("0x") || s.startsWith("0X") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
    }

    static int[] ints(String s) {
        // Braces and whitespace are stripped, so "{ 0x1, 0x2 }" gives [1, 2] and "{ }" gives an
        // empty array.
        s = s.replaceAll("[{}\\s]", "");
        return s.isEmpty() ? new int[0] : Arrays.stream(s.split(",")).mapToInt(AndroidRes::num).toArray();
    }

    /**
     * public.xml pins each pinned name that has a resource, pads.xml defines filler entries for
     * unused indexes, and ids.xml declares every id.
     */
    static void writeGeneratedRes(Path genRes, Pins pins, Map<String, Set<String>> names, Set<String> seenIds) throws IOException {
        Map<String, Map<String, Integer>> byType = new TreeMap<>(pins.fields);
        byType.remove("styleable");
        // The pin file's own attr fields are replaced by the attr numbers taken from its
        // styleables; styleable is dropped because it is not a resource type.
        byType.put("attr", pins.attrs);
        // pinned ids always exist (ids.xml declares them); other pinned names need a resource
        Set<String> ids = new TreeSet<>(seenIds);
        ids.addAll(byType.getOrDefault("id", Map.of()).keySet());
        // Adding every id to names lets pinned ids be found in byField and gives the id type a
        // name to anchor with.
        names.computeIfAbsent("id", k -> new TreeSet<>()).addAll(ids);
        StringBuilder pub = new StringBuilder(), pads = new StringBuilder();
        // Maps slot byte to type, shared by pinned types and anchors so two types never get one
        // slot.
        Map<Integer, String> slots = new TreeMap<>();
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> t : byType.entrySet()) {
            String type = t.getKey();
            Map<String, String> byField = new HashMap<>();
            // Maps R field names to resource names; when "a.b" and "a_b" both map to a_b, the name
            // without dots is kept.
            for (String n : names.getOrDefault(type, Set.of())) byField.merge(n.replace('.', '_'), n, (a, b) -> a.equals(a.replace('.', '_')) ? a : b);
            // max starts at -1, so a type with no pins gets no padding.
            int max = -1, slot = 0;
            Set<Integer> used = new HashSet<>();
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                int v = f.getValue();
                // For example, 0x7f0c0003 has slot 0x0c and index 3.
                slot = (v >> 16) & 0xff;
                String prev = slots.put(slot, type);
                if (prev != null && !prev.equals(type)) fail("R pins put types " + prev + " and " + type + " in one slot");
                max = Math.max(max, v & 0xffff);
                String n = byField.get(f.getKey());
                // A pinned name with no resource is listed, not pinned, and its index is not
                // marked used, so padding fills it instead.
                if (n == null) { missing.add(type + "/" + f.getKey()); continue; }
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, n, v));
                used.add(v & 0xffff);
            }
            // padding: every index up to the highest pinned one exists, public (this also anchors the type's slot)
            for (int i = 0; i <= max; i++) {
                if (used.contains(i)) continue;
                String n = "zz_pad_" + type + "_" + i;
                // Pads use the slot of the type's last pin; e.g. string pins at 0x7f130000 and
                // 0x7f130003 make pads at indexes 1 and 2.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\"/>%n", type, n, slot, i));
                // Gives each pad a minimal declaration of its type; the other types get a typed
                // item holding a zero color value.
                pads.append(switch (type) {
                    case "string" -> "  <string name=\"" + n + "\"/>\n";
                    case "dimen" -> "  <dimen name=\"" + n + "\">0dp</dimen>\n";
                    case "style" -> "  <style name=\"" + n + "\"/>\n";
                    case "attr" -> "  <attr name=\"" + n + "\" format=\"string\"/>\n";
                    case "id" -> "  <item type=\"id\" name=\"" + n + "\"/>\n";
                    default -> "  <item type=\"" + type + "\" name=\"" + n + "\">#00000000</item>\n";
                });
            }
            // A slot byte of 0 in the type's last pin, as from a field read with no initializer,
            // stops the build.
            if (slot == 0 && !t.getValue().isEmpty()) fail("bad pin in type " + type);
        }
        // anchors: every type with no pin gets index 0 of a free slot >= 0x02
        for (Map.Entry<String, Set<String>> t : names.entrySet()) {
            String type = t.getKey();
            // Types with at least one pin, or with no names, need no anchor.
            if (byType.containsKey(type) && !byType.get(type).isEmpty() || t.getValue().isEmpty()) continue;
            // Integer.decode accepts both "0x0c" and "12".
            Integer slot = opt.containsKey("type." + type) ? Integer.decode(opt.get("type." + type)) : PREFERRED_SLOT.get(type);
            // Falls back to the lowest slot from 0x02 that is neither taken nor any type's
            // preferred slot; with 0x02 and 0x03 preferred, a free 0x04 is chosen.
            if (slot == null || slots.containsKey(slot)) { slot = 0x02; while (slots.containsKey(slot) || PREFERRED_SLOT.containsValue(slot)) slot++; }
            slots.put(slot, type);
            // Anchors the type at index 0 with its first name in sorted order.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", type, t.getValue().iterator().next(), slot));
        }
        // Written only when some pins have no resource; the build goes on.
        if (!missing.isEmpty()) {
            Files.write(out.resolve("r-pins-missing.txt"), missing);
            warn(missing.size() + " pinned names have no resource yet, not pinned (list: " + out.resolve("r-pins-missing.txt") + ")");
        }
        Path values = genRes.resolve("values");
        Files.createDirectories(values);
        String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by build/AndroidRes.java -->\n<resources>\n";
        // public.xml, pads.xml and ids.xml all sit in one values directory.
        Files.writeString(values.resolve("public.xml"), head + pub + "</resources>\n");
        Files.writeString(values.resolve("pads.xml"), head + pads + "</resources>\n");
        Files.writeString(values.resolve("ids.xml"), head + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
                .collect(Collectors.joining()) + "</resources>\n");
    }

    // ---------------------------------------------------------------- 4. aapt's R against the pins
    static class Table {
        /**
         * Class name, then field name, then value, as read from aapt's R.
         */
        Map<String, Map<String, Integer>> ints = new HashMap<>();
        /**
         * Keyed by field name alone, since only styleables declare int arrays.
         */
        Map<String, int[]> arrays = new HashMap<>();

        /**
         * Each nested class spans from its header to the next header, so fields are assigned by
         * position rather than by brace matching.
         */
        static Table parse(String src) {
            Table t = new Table();
            Matcher c = Pattern.compile("public static final class (\\w+)\\s*\\{").matcher(src);
            List<int[]> starts = new ArrayList<>();
            List<String> cls = new ArrayList<>();
            // Each header's end offset is kept in a one-element array.
            while (c.find()) { starts.add(new int[]{c.end()}); cls.add(c.group(1)); }
            Pattern f = Pattern.compile("public static final int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
            for (int i = 0; i < cls.size(); i++) {
                int end = i + 1 < cls.size() ? starts.get(i + 1)[0] : src.length();
                Matcher m = f.matcher(src.substring(starts.get(i)[0], end));
                while (m.find()) {
                    if (m.group(1) != null) t.arrays.put(m.group(2), ints(m.group(3)));
                    else t.ints.computeIfAbsent(cls.get(i), k -> new HashMap<>()).put(m.group(2), num(m.group(3)));
                }
            }
            return t;
        }
    }

    /**
     * Missing numbers are only reported, but a number that differs from its pin fails the build.
     */
    static void checkPins(Pins pins, Table table) throws IOException {
        List<String> moved = new ArrayList<>(), absent = new ArrayList<>();
        int ok = 0;
        // a styleable is checked once all its attrs are in the table (until then a library's namesake may stand there)
        Set<Integer> attrIds = table.ints.getOrDefault("attr", Map.of()).entrySet().stream()
                .filter(e -> !e.getKey().startsWith("zz_pad_")).map(Map.Entry::getValue).collect(Collectors.toSet());
        Set<String> incomplete = new TreeSet<>();
        for (Map.Entry<String, int[]> a : pins.arrays.entrySet())
            if (!Arrays.stream(a.getValue()).allMatch(v -> (v >>> 24) != 0x7f || attrIds.contains(v))) incomplete.add(a.getKey());
        Map<String, Map<String, Integer>> all = new TreeMap<>(pins.fields);
        // As when writing public.xml, the attr pins come from the styleables, replacing any attr
        // fields of the pin file.
        all.put("attr", pins.attrs);
        for (Map.Entry<String, Map<String, Integer>> t : all.entrySet()) {
            Map<String, Integer> have = table.ints.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                Integer h = have.get(f.getKey());
                String n = t.getKey() + "." + f.getKey();
                // A styleable index field of an incomplete styleable counts as absent, not moved,
                // since its position may differ until all its attrs exist.
                if (h == null || t.getKey().equals("styleable") && incomplete.contains(styleableOf(f.getKey(), pins.arrays.keySet()))) absent.add(n);
                else if (h.intValue() != f.getValue()) moved.add(String.format("R.%s = 0x%x, pinned 0x%x", n, h, f.getValue()));
                else ok++;
            }
        }
        // Pinned arrays must match aapt's array element by element and in order.
        for (Map.Entry<String, int[]> a : pins.arrays.entrySet()) {
            int[] h = table.arrays.get(a.getKey());
            if (h == null || incomplete.contains(a.getKey())) absent.add("styleable." + a.getKey() + "[]");
            else if (!Arrays.equals(h, a.getValue())) moved.add("R.styleable." + a.getKey() + " = " + Arrays.toString(h) + ", pinned " + Arrays.toString(a.getValue()));
            else ok++;
        }
        // Written only when something is absent.
        if (!absent.isEmpty()) Files.write(out.resolve("r-pins-absent.txt"), absent);
        System.out.printf("AndroidRes: %d pinned numbers kept, %d not in aapt's R yet (%s)%n", ok, absent.size(), absent.isEmpty() ? "-" : out.resolve("r-pins-absent.txt"));
        if (!moved.isEmpty()) {
            moved.forEach(m -> System.err.println("AndroidRes: MOVED: " + m));
            fail(moved.size() + " pinned numbers moved (src/main/r-pins/R.java)");
        }
    }

    // ---------------------------------------------------------------- 5. library R classes from R.txt
    static int writeLibraryRs(List<Lib> libs, Table table, Path genR) throws IOException {
        // Libraries with the same package merge into one R; TreeMaps keep declarations sorted, and
        // a later library replaces an equal field name.
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>(); // pkg -> type -> field -> declaration
        int zero = 0;
        for (Lib l : libs) {
            // A library using the app package is skipped, since aapt already generated that R.
            if (l.rTxt == null || l.pkg == null || l.pkg.equals(APP)) continue;
            Map<String, int[]> arrays = new HashMap<>();
            Map<String, List<String[]>> indexFields = new HashMap<>();
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>());
            // Each R.txt line splits into at most four words (kind, type, name, value), so an
            // array value keeps its spaces; shorter lines are dropped.
            List<String[]> lines = Arrays.stream(l.rTxt.split("\n")).map(ln -> ln.trim().split("\\s+", 4)).filter(w -> w.length == 4).collect(Collectors.toList());
            // Arrays are read first, so each index field finds its owner whatever the line order.
            for (String[] w : lines) if (w[0].equals("int[]")) arrays.put(w[2], ints(w[3]));
            for (String[] w : lines) {
                if (w[0].equals("int[]")) continue;
                if (w[1].equals("styleable")) {
                    String owner = styleableOf(w[2], arrays.keySet());
                    // Index fields whose name matches no array are dropped.
                    if (owner != null) indexFields.computeIfAbsent(owner, k -> new ArrayList<>()).add(w);
                    continue;
                }
                // Numbers come from the app table, not from R.txt; a name the table lacks gets 0
                // and is counted.
                Integer v = table.ints.getOrDefault(w[1], Map.of()).get(w[2]);
                if (v == null) { v = 0; zero++; }
                types.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], String.format("public static final int %s = 0x%08x;", w[2], v));
            }
            // styleables rebuilt: framework attrs keep their R.txt number, the others take the app table's, then sort
            TreeMap<String, String> st = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>()).computeIfAbsent("styleable", k -> new TreeMap<>());
            for (Map.Entry<String, int[]> a : arrays.entrySet()) {
                List<String[]> fs = indexFields.getOrDefault(a.getKey(), List.of());
                List<long[]> entries = new ArrayList<>(); // value, index in fs
                for (int i = 0; i < fs.size(); i++) {
                    // idx is the R.txt index; orig is the R.txt array value there, or 0 when idx
                    // is out of range.
                    int idx = Integer.parseInt(fs.get(i)[3].trim()), orig = idx < a.getValue().length ? a.getValue()[idx] : 0;
                    // Framework attrs keep their R.txt number; others look up the attr named after
                    // the owner's prefix and underscore in the app table.
                    Integer v = (orig >>> 24) == 0x01 ? Integer.valueOf(orig) : table.ints.getOrDefault("attr", Map.of()).get(fs.get(i)[2].substring(a.getKey().length() + 1));
                    if (v == null) { v = 0; zero++; }
                    // Kept as an unsigned long next to its position in fs, so sorting treats
                    // values with the top bit set as large.
                    entries.add(new long[]{v & 0xffffffffL, i});
                }
                // Values 0x7f040010 at R.txt index 0 and 0x0101000e at index 1 give {0x0101000e,
                // 0x7f040010}, so the first field becomes 1 and the second 0.
                entries.sort(Comparator.comparingLong(e -> e[0]));
                StringBuilder arr = new StringBuilder();
                for (int j = 0; j < entries.size(); j++) {
                    arr.append(j == 0 ? "" : ", ").append(String.format("0x%08x", entries.get(j)[0]));
                    String f = fs.get((int) entries.get(j)[1])[2];
                    st.put(f, "public static final int " + f + " = " + j + ";");
                }
                // The array's declaration replaces its index fields' R.txt order with the sorted
                // one.
                st.put(a.getKey(), "public static final int[] " + a.getKey() + " = { " + arr + " };");
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> p : byPkg.entrySet()) {
            // One R class per package, with a nested class per type.
            StringBuilder sb = new StringBuilder("// generated by build/AndroidRes.java from the library's R.txt\npackage " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                // Empty type maps, such as a styleable map with no entries, produce no nested
                // class.
                if (t.getValue().isEmpty()) continue;
                sb.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) sb.append("        ").append(d).append('\n');
                sb.append("    }\n");
            }
            // Written next to the app R, so the generated sources compile together.
            Path f = genR.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
        // Returns the count of symbols that got 0, for the summary line.
        return zero;
    }
}
