/*
 * Checks, by reflection over R's nested classes, that resource ids form a consistent table and
 * that styleable arrays agree with their index constants. The first test walks every non-styleable
 * class and tracks ids and type bytes across classes in shared maps. The second test collects the
 * int[] arrays first so that the index fields can then be resolved against them.
 */
package org.mozilla.gecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdIsInTheAppPackageUnderOneTypeByteAndGivenOnce() throws Exception {
        // Both maps span all classes, so a clash between two different classes is also caught.
        Map<Integer, String> typeOfTypeByte = new HashMap<>();
        Map<Integer, String> nameOfId = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // The styleable class holds arrays and indexes rather than plain ids, so it is checked
            // by the second test instead.
            if (type == R.styleable.class) {
                continue;
            }
            int typeByte = -1;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // For example, 0x7f030001 >>> 24 gives 0x7f.
                assertEquals(name + " is outside the app's package", 0x7f, id >>> 24);
                if (typeByte < 0) {
                    // The first field fixes the class's type byte, so 0x7f030001 gives 0x03, and
                    // later fields must match it.
                    typeByte = (id >>> 16) & 0xff;
                }
                assertEquals(name + " has another type byte than its type", typeByte, (id >>> 16) & 0xff);
                // put returns the earlier name for a repeated id and null on first sight.
                assertNull(name + " repeats an id", nameOfId.put(id, name));
            }
            assertNull(type.getSimpleName() + " shares its type byte",
                    typeOfTypeByte.put(typeByte, type.getSimpleName()));
        }
    }

    @Test
    public void everyStyleableIndexPointsAtItsAttributeInAnAscendingArray() throws Exception {
        Map<String, int[]> arrays = new HashMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() == int[].class) {
                int[] array = (int[]) field.get(null);
                for (int i = 1; i < array.length; i++) {
                    // The comparison is strict, so equal neighbours fail as well.
                    assertTrue(field.getName() + " is not in ascending order", array[i - 1] < array[i]);
                }
                arrays.put(field.getName(), array);
            }
        }
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String view = null;
            for (String name : arrays.keySet()) {
                // The longest matching array name wins, so a field such as A_B_c resolves to an
                // array named A_B over one named A.
                if (field.getName().startsWith(name + "_") && (view == null || name.length() > view.length())) {
                    view = name;
                }
            }
            assertNotNull(field.getName() + " has no array", view);
            int[] array = arrays.get(view);
            int index = field.getInt(null);
            assertTrue(field.getName() + " is outside " + view, index >= 0 && index < array.length);
            String attr = field.getName().substring(view.length() + 1);
            // Names starting with android_ are not looked up in R.attr; for any other name,
            // getField throws if the attribute is absent.
            if (!attr.startsWith("android_")) {
                assertEquals(field.getName(), R.attr.class.getField(attr).getInt(null), array[index]);
            }
        }
    }
}
