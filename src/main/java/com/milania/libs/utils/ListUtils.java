/*
 * Copies a list through Java serialisation, so the elements and the objects they reference are
 * duplicated too.
 */
package com.milania.libs.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class ListUtils {

    /**
     * 深拷贝（序列化后再读回），改副本里的元素不影响原列表。元素须可序列化。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Written as an ArrayList, so the copy is always an ArrayList whatever list class
                // src is.
                out.writeObject(new ArrayList<>(src));
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (List<T>) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A non-serialisable element shows up as NotSerializableException, an IOException, and
            // is rethrown as an unchecked exception.
            throw new IllegalArgumentException("list elements must be Serializable", e);
        }
    }
}
