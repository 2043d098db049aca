import java.io.*;
import java.nio.file.*;
import java.util.stream.Stream;

/**
 * Build step (run by android-res.sh): the classes of ARouter 1.5.2 (its navigation starts activities
 * through ActivityCompat), ExpandableTextView and RxLifecycle name the old support library; this points
 * those names at their androidx classes, as Jetifier does in a Gradle build: it rewrites
 * the constant pool's strings of each .class file under the given folders.
 */
public class Jetify {
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/Activity", "androidx/core/app/Activity"}};

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            if (!Files.isDirectory(Paths.get(dir))) continue;
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    Files.write(f, rewrite(Files.readAllBytes(f)));
                }
            }
        }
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
                for (String[] m : MAP) s = s.replace(m[0], m[1]);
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
