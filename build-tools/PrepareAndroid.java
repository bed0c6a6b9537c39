// Run by exec-maven-plugin as:  java build-tools/PrepareAndroid.java <key=value>...
// 1. normalises the res/ of every unpacked AAR so that Debian's aapt 1 (v10) accepts it
// 2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping into target/classes
//    (less the classes a stand-in in stubs/ replaces)
//    (test-only AARs into target/test-classes)
// 3. runs aapt package: one resources.ap_ + R.java for the app package and for each AAR package
// 4. links the first commit's sources that build (all but those listed in build-tools/excluded.txt) into srcOut
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All steps are static methods that main calls once, top to bottom; the only shared state is the
 * argument map a, which main fills before any other method reads it.
 */
public class PrepareAndroid {
    /**
     * Maps each argument key to its value; the keys read are src, excluded, srcOut, aars,
     * testAars, classes, testClasses, aarFiles, testAarFiles, package, assets, gen, aapt,
     * manifest, framework, apk, res, extraArgs and stubs.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; for example
        // "extraArgs=--a=b" stores key extraArgs with value "--a=b". A repeated key keeps its last
        // value.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        // Sources are linked before any AAR work, so this step has already run even if a later
        // step fails.
        linkSources(Paths.get(a.get("src")), Paths.get(a.get("excluded")), Paths.get(a.get("srcOut")));
        Path aars = Paths.get(a.get("aars")), testAars = Paths.get(a.get("testAars"));
        Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
        // When the archive directory exists, both unpack trees are rebuilt from the archives, so
        // normalise below works on freshly unpacked res trees rather than on ones it already
        // rewrote.
        unzipAll(Paths.get(a.get("aarFiles")), aars);
        unzipAll(Paths.get(a.get("testAarFiles")), testAars);
        List<String> pkgs = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        // AARs are visited in sorted directory order. That order fixes the order of the -S
        // arguments and of the extra packages. It also decides which AAR's class or asset wins
        // when two carry the same path: the later one overwrites.
        for (Path aar : list(aars)) {
            Path res = aar.resolve("res");
            // Only AARs that have a res directory are normalised and passed to aapt; the others
            // still contribute classes and assets.
            if (Files.isDirectory(res)) { normalise(res); resDirs.add(res.toString()); }
            String p = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // Each package is added once, and the app's own package is left out because the main
            // manifest already yields its R class.
            if (p != null && !pkgs.contains(p) && !p.equals(a.get("package"))) pkgs.add(p);
            unzipJars(aar, classes);
            copyAssets(aar.resolve("assets"), Paths.get(a.get("assets")));
        }
        // Test AARs contribute only classes; their res, manifests and assets are not used.
        for (Path aar : list(testAars)) unzipJars(aar, testClasses);
        Path gen = Paths.get(a.get("gen"));
        Files.createDirectories(gen);
        // Created even when no AAR copied any assets, so -A always names an existing directory.
        Files.createDirectories(Paths.get(a.get("assets")));
        // The aapt executable defaults to "aapt" looked up on the PATH unless the aapt key names
        // another.
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", a.get("manifest"), "-I", a.get("framework"),
                "-J", gen.toString(), "-F", a.get("apk"), "-A", a.get("assets")));
        // The app's own res directory comes first, followed by each normalised AAR res directory
        // in the visiting order.
        cmd.add("-S"); cmd.add(a.get("res"));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // Packages are joined with ':'; for example, AARs with packages x.a and x.b give
        // "--extra-packages x.a:x.b".
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // After trimming, the value is split on runs of whitespace, so "--a   --b" becomes two
        // separate arguments.
        if (a.containsKey("extraArgs")) cmd.addAll(Arrays.asList(a.get("extraArgs").trim().split("\\s+")));
        // inheritIO sends aapt's output and error text straight to this process's console.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        System.out.println("[PrepareAndroid] aapt exit " + rc + "; " + resDirs.size() + " AAR res dirs; extra packages: " + pkgs.size());
        // A nonzero aapt exit code becomes this program's exit code, so the calling build stops;
        // on success main simply returns.
        if (rc != 0) System.exit(rc);
    }

    // target/android/aar-files/x-1.0.aar -> target/android/aars/x-1.0/  (fresh each run)
    static void unzipAll(Path from, Path to) throws IOException {
        // With no archive directory, the target tree is left untouched, including anything
        // unpacked by an earlier run.
        if (!Files.isDirectory(from)) return;
        // Walking in reverse order visits children before their parents, so each directory is
        // already empty when it is deleted.
        if (Files.exists(to)) try (Stream<Path> w = Files.walk(to)) { w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        try (Stream<Path> s = Files.list(from)) {
            // Only *.aar files lying directly in from are unpacked, in sorted name order.
            for (Path f : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                Path dir = to.resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(f))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        // Normalising first lets the check below catch names like "../x" that
                        // would land outside this AAR's directory. Such entries are skipped, as
                        // are directory entries; parent directories are created for each file
                        // instead.
                        Path out = dir.resolve(e.getName()).normalize();
                        if (!out.startsWith(dir) || e.isDirectory()) continue;
                        Files.createDirectories(out.getParent());
                        // Copies only the current entry's bytes from the zip stream, replacing any
                        // file already at that path.
                        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Returns the immediate subdirectories in sorted order, ignoring plain files; a missing path
     * or a non-directory gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    /**
     * Returns the first package="..." value anywhere in the manifest text, with spaces allowed
     * around '='. Returns null when the file is missing or nothing matches.
     */
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    /**
     * Captures the name after @+id/; for example "@+id/title_bar" gives "title_bar".
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    // aapt 1 rejects a few things that aapt2 (which built these AARs) accepts
    static void normalise(Path res) throws IOException {
        // A sorted set, so each id is declared only once and the generated file has a stable
        // order.
        Set<String> ids = new TreeSet<>();
        for (Path dir : list(res)) {
            // Directories whose names start with "values" (values, values-v21 and so on) get the
            // text rewrites; every other directory is only scanned for @+id names.
            boolean values = dir.getFileName().toString().startsWith("values");
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
                    if (values) {
                        // <id name="x"/>  ->  <item type="id" name="x"/>
                        t = t.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // The open-and-close form with only whitespace inside gets the same
                        // rewrite as the self-closing form above.
                        t = t.replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                        // <attr format="float" name="android:alpha"/> inside declare-styleable: aapt 1 calls it a redefinition
                        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
                        // Covers the other attribute order, name before format, so both orders
                        // lose the format.
                        t = t.replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                        // <dimen name="x">30%</dimen>: aapt 1 allows fractions only as <item type="dimen" format="fraction">
                        t = t.replaceAll("<dimen name=\"([^\"]*)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        // A file is written back only when some rule changed it; untouched files
                        // keep their exact bytes.
                        if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
                    } else {
                        // layouts may reference @id/x before the @+id/x that defines it; aapt 1 needs it declared first
                        Matcher m = PLUS_ID.matcher(t);
                        while (m.find()) ids.add(m.group(1));
                    }
                }
            }
        }
        // When no @+id names were found, no generated file is written.
        if (!ids.isEmpty()) {
            StringBuilder b = new StringBuilder("<resources>\n");
            for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            // This AAR may have no values directory, so it is created first.
            Files.createDirectories(res.resolve("values"));
            // One generated file per res directory, listing every id seen in its non-values XML
            // files; ids a and b give two item lines of type id inside one resources element.
            Files.writeString(res.resolve("values/zz_generated_ids.xml"), b.append("</resources>\n").toString());
        }
    }

    // an AAR's assets/ (e.g. libphonenumber's metadata) go into the app's merged assets, as the Android build merges them
    static void copyAssets(Path from, Path to) throws IOException {
        // An AAR without an assets directory adds nothing.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> w = Files.walk(from)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Keeps each file's path below assets/, so assets/a/b.bin lands at to/a/b.bin; a
                // file already at that path is replaced.
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipJars(Path aar, Path into) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs")))
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Skips the jar manifest, module descriptors and signature files (.SF, .RSA,
                    // .DSA or .EC directly under META-INF), which describe one jar rather than
                    // loose classes.
                    if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path out = into.resolve(n).normalize();
                    // Entries that would leave into once normalised, and classes replaced by a
                    // stub, are not written.
                    if (!out.startsWith(into) || replacedByStub(n)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // a stand-in in stubs/ (stubs/x/Y.java) replaces the library's x/Y.class and its nested x/Y$*.class
    static boolean replacedByStub(String entry) {
        // The entry name loses everything from its first '$' through ".class" and gains ".java",
        // so x/Y.class and x/Y$Inner$1.class both look for stubs/x/Y.java. Without a stubs key
        // nothing is replaced, and non-class entries never are.
        return a.containsKey("stubs") && entry.endsWith(".class")
                && Files.exists(Paths.get(a.get("stubs"), entry.replaceAll("(\\$.*)?\\.class$", ".java")));
    }

    // src/main/java/x/Y.java -> srcOut/x/Y.java (a symbolic link), unless build-tools/excluded.txt names it
    static void linkSources(Path src, Path excludedList, Path out) throws IOException {
        // Each line of the list keeps only its first word once everything from '#' onward is
        // removed; for example "x/Y.java  broken  # note" excludes "x/Y.java". Blank and
        // comment-only lines add nothing, and names are paths relative to src. The list file must
        // exist.
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(excludedList)) {
            String t = line.replaceAll("#.*", "").trim();
            if (!t.isEmpty()) excluded.add(t.split("\\s+")[0]);
        }
        // The output tree is cleared first, so a file newly added to the list drops out of the
        // build and each link is created at a free path.
        if (Files.exists(out)) try (Stream<Path> w = Files.walk(out)) { w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        int n = 0;
        try (Stream<Path> w = Files.walk(src)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path l = out.resolve(rel);
                Files.createDirectories(l.getParent());
                // Links hold absolute paths, so they resolve wherever srcOut sits, and edits to
                // the source files show through without another run.
                Files.createSymbolicLink(l, f.toAbsolutePath());
                n++;
            }
        }
        System.out.println("[PrepareAndroid] " + n + " sources in the build, " + excluded.size() + " left out");
    }
}
