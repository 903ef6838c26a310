/*
 * Reads every .aar in target/aars in sorted name order. An AAR is unpacked only when its directory
 * under target/aar does not exist yet, so a rerun reuses the classes and mended resources of
 * earlier runs but still collects each library's resource folder and R.txt. A single aapt run then
 * links the app's res, the mended library res and the assets against framework-res. It writes R
 * sources under generated-sources/r and the symbol table target/android/R.txt. writeLibraryRs
 * reads that table, so it has to run after aapt succeeds.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by the pom (generate-sources): unpacks the AARs that copy-dependencies put in
 * target/aars, puts their classes on the class path, mends what aapt v1 rejects in their
 * resources, links the app's and the libraries' resources with aapt into R and resources.ap_,
 * writes each library's R with the app's ids, and Robolectric's test_config.properties.
 * Usage: java tools/PrepareAndroid.java BASEDIR
 */
public class PrepareAndroid {
    static final String APP = "in.caltetor.apps.awgpparijans";
    /**
     * Passed to aapt as -I; if the file is not there, aapt exits non-zero and main throws.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // The base directory is required; with no argument args[0] throws before anything is
        // written.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path unpacked = target.resolve("aar"), fixedRes = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r"), out = target.resolve("android");
        Files.createDirectories(out);
        List<Path> aars;
        // Files.list throws when target/aars is missing, so the dependency copy has to run first.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        Map<String, List<Path>> libraryRs = new TreeMap<>();
        for (Path aar : aars) {
            // For example "foo-1.0.aar" gives "foo-1.0", which names both target/aar/foo-1.0 and
            // target/aar-res/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // An existing directory counts as done, even one left from a run that stopped midway.
            // Delete it to make this AAR unpack again.
            if (!Files.isDirectory(dir)) {
                unzip(aar, dir, false);
                // Robolectric's own AARs belong on the test class path only
                Path classes = target.resolve(name.startsWith("androidx.test") ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                // Jars unpack into one shared folder with REPLACE_EXISTING, so when two jars hold
                // the same class file, the one unpacked later wins.
                for (Path jar : jars) unzip(jar, classes, true);
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"), fixedRes.resolve(name));
            }
            // Kept outside the unpack branch so that reruns still pass the mended res of already
            // unpacked AARs to aapt.
            if (Files.isDirectory(fixedRes.resolve(name))) resDirs.add(fixedRes.resolve(name).toString());
            if (Files.exists(dir.resolve("R.txt")) && Files.exists(dir.resolve("AndroidManifest.xml"))) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // AARs that declare the same package share one list and so one R. A manifest with
                // no package gives "", which writeLibraryRs skips.
                libraryRs.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            }
        }
        // -m puts R under package folders in gen. --auto-add-overlay lets library folders add
        // resources rather than only override. aapt gives the first -S folder priority, so the
        // app's res beats the libraries', which follow in AAR name order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --extra-packages makes aapt write a second R for in.caltetor.yajan with the same ids,
        // and --output-text-symbols writes R.txt into the out folder.
        cmd.addAll(List.of("-I", FRAMEWORK, "--extra-packages", "in.caltetor.yajan", "-J", gen.toString(),
                "--output-text-symbols", out.toString(), "-F", out.resolve("resources.ap_").toString()));
        Files.createDirectories(gen);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // On failure nothing after this point runs, so neither the library Rs nor the test config
        // are rewritten.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        writeLibraryRs(out.resolve("R.txt"), libraryRs, gen);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The assets path is written even when src/main/assets does not exist.
        Files.writeString(config, "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    static void unzip(Path zip, Path into, boolean skipMetaInf) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skipMetaInf && e.getName().startsWith("META-INF/")) continue;
                Path to = into.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as "../x", are
                // skipped rather than written outside it.
                if (!to.startsWith(into)) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the text and returns "" when none is found.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /** Copies an AAR's res, writing what aapt v1 accepts in place of what it rejects. */
    static void fixResources(Path res, Path to) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // The layout below res is kept, so res/values-v21/values.xml goes to
            // to/values-v21/values.xml.
            Path dest = to.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            // Only the file's immediate folder is checked, so "values-v21" and "layout-land" match
            // as well.
            String folder = f.getParent().getFileName().toString();
            if (folder.startsWith("values") && f.toString().endsWith(".xml")) fixValues(f, dest);
            else if (folder.startsWith("layout") && f.toString().endsWith(".xml"))
                Files.writeString(dest, Files.readString(f).replace("=\"@id/", "=\"@+id/"));
            else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Only direct children of the root are rewritten. For example, <id name="x"/> becomes <item
     * type="id" name="x"/>.
     */
    static void fixValues(Path from, Path to) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(from.toFile());
        Element root = doc.getDocumentElement();
        for (Element id : elements(root, "id")) {
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id.getAttribute("name"));
            root.replaceChild(item, id);
        }
        for (Element styleable : elements(root, "declare-styleable")) {
            Set<String> seen = new HashSet<>();
            for (Element attr : elements(styleable, "attr")) {
                String name = attr.getAttribute("name");
                // Within one declare-styleable the first attr of a name is kept and later
                // duplicates are removed.
                if (!seen.add(name)) { styleable.removeChild(attr); continue; }
                // android: attrs refer to framework attributes, so their format and any enum or
                // flag children are removed.
                if (name.startsWith("android:")) {
                    attr.removeAttribute("format");
                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                }
            }
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(to.toFile()));
    }

    /**
     * Returns a snapshot list of direct children only, so fixValues can replace or remove nodes
     * without disturbing this traversal.
     */
    static List<Element> elements(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(tag)) list.add((Element) n);
        return list;
    }

    /** Each library's R holds its own symbols, with the ids the app's link gave them. */
    static void writeLibraryRs(Path appSymbols, Map<String, List<Path>> libraryRs, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            // A symbol line such as "int id foo 0x7f080001" splits into type, class, name and
            // value. It is stored as key "id foo" with value "int 0x7f080001". The limit of 4
            // keeps a styleable value like "{ 0x1, 0x2 }" whole.
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        for (Map.Entry<String, List<Path>> lib : libraryRs.entrySet()) {
            String pkg = lib.getKey();
            // The app's package and in.caltetor.yajan already got an R from aapt, so they are not
            // generated here.
            if (pkg.isEmpty() || pkg.equals(APP) || pkg.equals("in.caltetor.yajan")) continue;
            Map<String, Set<String>> byType = new TreeMap<>();
            for (Path rtxt : lib.getValue())
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    // Library symbols that are missing from the app's table are dropped. The
                    // TreeMap and TreeSet merge several R.txt files of one package without
                    // duplicates and in sorted order.
                    if (f.length == 4 && ids.containsKey(f[1] + " " + f[2]))
                        byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
                }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : byType.entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String[] v = ids.get(type.getKey() + " " + name).split(" ", 2);
                    // For "int[] styleable Foo { 0x1, 0x2 }" this writes "public static int[] Foo
                    // = new int[]{ 0x1, 0x2 };". Plain ints copy the value as is, and no field is
                    // final.
                    src.append("    public static ").append(v[0]).append(' ').append(name).append(" = ")
                            .append(v[0].equals("int[]") ? "new int[]" + v[1] : v[1]).append(";\n");
                }
                src.append("  }\n");
            }
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n").toString());
        }
    }
}
