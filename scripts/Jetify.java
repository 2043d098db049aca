import java.io.*;
import java.nio.file.*;
import java.util.stream.Stream;
import java.util.zip.*;

/**
 * Build step (run by android-res.sh): ARouter 1.5.2 (its runtime and its route processor),
 * ExpandableTextView and RxLifecycle name the old support library; this points those names at
 * their androidx classes, as Jetifier does in a Gradle build, by rewriting the constant-pool strings
 * of each .class file under the given folders or inside the given jars.
 */
public class Jetify {
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/Activity", "androidx/core/app/Activity"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/", "androidx/core/view/"}};

    public static void main(String[] args) throws IOException {
        for (String arg : args) {
            Path path = Paths.get(arg);
            if (arg.endsWith(".jar") && Files.isRegularFile(path)) {
                jar(path);
            } else if (Files.isDirectory(path)) {
                try (Stream<Path> files = Files.walk(path)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        Files.write(f, rewrite(Files.readAllBytes(f)));
                    }
                }
            }
        }
    }

    static void jar(Path jar) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buf)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? rewrite(data) : data);
            }
        }
        Files.write(jar, buf.toByteArray());
    }

    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeLong(in.readLong()); // magic, minor and major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                String s = in.readUTF();
                for (String[] m : MAP) {
                    s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
                }
                out.writeUTF(s);
                continue;
            }
            int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
            byte[] b = new byte[size];
            in.readFully(b);
            out.write(b);
            if (size == 8) i++; // long and double take two entries
        }
        in.transferTo(out);
        return buf.toByteArray();
    }
}
