/*
 * A recursive reader: each read call consumes exactly one JSON value, and arrays and objects call
 * read again for each element. Numbers are read as double and narrowed to Long when they are whole
 * and exactly representable. Writing is handed to a new default Gson, so this adapter shapes only
 * reading.
 */
package com.solrotor.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON into maps, lists, strings, booleans and numbers like Gson does for Object, but keeps
 * whole numbers as Long, so an id 12 reads back as "12" and not "12.0".
 */
public class GsonTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        // peek does not consume, so each branch must take exactly one value to keep the reader
        // aligned for the caller.
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps keys in document order, and a repeated name replaces the
                // earlier value.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                double d = in.nextDouble();
                // The bound is 2^53, above which a double can no longer hold every whole number.
                // So 12 reads as 12.0 and returns 12L, 12.5 stays a Double, and 1e16 stays a
                // Double.
                if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                    return (long) d;
                }
                return d;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // END_ARRAY, END_OBJECT and END_DOCUMENT cannot start a value, so reaching them
                // here means the input is out of step.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Serialises by the value's runtime type, so maps, lists and Longs are written as plain
        // JSON.
        new Gson().toJson(value, Object.class, out);
    }
}
