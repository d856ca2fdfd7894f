/*
 * Deep-copies an object by writing it with Java serialization into a byte buffer and reading it
 * back, so every object reachable from the argument must be serializable.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class DeepCopyUtils {
    public static Object deepCopy(Object object) {
        try {
            // 使用序列化和反序列化来实现深拷贝
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Any serialization or class-loading failure, such as a non-serializable member,
            // escapes as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
