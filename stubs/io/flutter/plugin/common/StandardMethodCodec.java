// Stand-in for the Flutter embedding's StandardMethodCodec / StandardMessageCodec
// (io.flutter.plugin.common): encodes calls and replies of null, booleans, numbers, strings,
// byte arrays, lists and maps.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6,
            STRING = 7, BYTES = 8, LIST = 12, MAP = 13;

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(call.method, call.arguments);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object method = readValue(message);
        Object arguments = readValue(message);
        if (!(method instanceof String)) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // The flag goes out as a typed int value (type byte, then four bytes), whereas Flutter's
        // codec writes a single raw byte 0 or 1 before the value.
        return encode(0, result);
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(1, errorCode, errorMessage, errorDetails);
    }

    /** Returns the result of a success envelope; throws FlutterException for an error one. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object flag = readValue(envelope);
        // Any flag other than the integer 0 is read as an error here; Flutter's codec accepts only
        // 0 or 1 and throws for anything else.
        if (Integer.valueOf(0).equals(flag)) {
            return readValue(envelope);
        }
        Object code = readValue(envelope);
        Object message = readValue(envelope);
        Object details = readValue(envelope);
        throw new FlutterException((String) code, (String) message, details);
    }

    private static ByteBuffer encode(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // DataOutputStream writes big-endian with four-byte lengths and no padding, unlike
        // Flutter's codec, which uses native byte order and a one-, three- or five-byte size
        // prefix, and aligns doubles.
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Object value : values) {
                writeValue(out, value);
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] array = bytes.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
        buffer.put(array);
        return buffer;
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            byte[] utf8 = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(utf8.length);
            out.write(utf8);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static Object readValue(ByteBuffer buffer) {
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return buffer.getDouble();
            case STRING: {
                byte[] utf8 = new byte[buffer.getInt()];
                buffer.get(utf8);
                return new String(utf8, StandardCharsets.UTF_8);
            }
            case BYTES: {
                byte[] array = new byte[buffer.getInt()];
                buffer.get(array);
                return array;
            }
            case LIST: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
