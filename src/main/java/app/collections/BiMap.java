/*
 * Two-way one-to-one map: forward and backward mirror each other, so every key has one value and
 * every value one key, and lookups work in both directions. put refuses null keys or values.
 */
package app.collections;

import java.util.HashMap;

public class BiMap<K, V> {
    public HashMap<K, V> forward;
    public HashMap<V, K> backward;

    public BiMap() {
        forward = new HashMap<>();
        backward = new HashMap<>();
    }

    public void clear(){
        forward.clear();
        backward.clear();
    }

    public V getValue(K key){
        return forward.get(key);
    }

    public K getKey(V value){
        return backward.get(value);
    }

    /**
     * Clears any pair holding the key or the value first. Example: with a→1 and b→2, put(a, 2)
     * drops both pairs and leaves only a→2.
     */
    public boolean put(K key, V value){
        if (key == null || value == null){
            return false;
        }

        V v = forward.remove(key);
        if (v != null){
            backward.remove(v);
        }

        K k = backward.remove(value);
        if (k != null){
            forward.remove(k);
        }

        forward.put(key, value);
        backward.put(value, key);
        return true;
    }

    /**
     * remove by value
     * @return key that related to the value
     */
    public K removeByValue(V value){
        K k = backward.remove(value);

        if (k != null) {
            forward.remove(k);
        }

        return k;
    }

    public V removeByKey(K key){
        V v = forward.remove(key);

        if (v != null){
            backward.remove(v);
        }

        return v;
    }
}
