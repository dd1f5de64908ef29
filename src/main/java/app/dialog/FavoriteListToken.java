/*
 * Fixes the type argument List<TreeMap<String, Object>> in the superclass signature, where
 * reflection can read it.
 */
package app.dialog;

import java.util.List;
import java.util.TreeMap;

import json.TypeCapture;

class FavoriteListToken extends TypeCapture<List<TreeMap<String, Object>>> {
    public FavoriteListToken() {}
}
