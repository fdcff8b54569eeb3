/*
 * Writes a Joda DateTime to JSON as a single string. The instant is first moved to UTC and then
 * formatted with a fixed pattern that has milliseconds.
 */
package com.obteria.com.vanek_core.infrastructure;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class JsonSerializer extends StdSerializer<DateTime> {

    /**
     * The quoted 'Z' is literal text, not a zone field, so it is correct only because serialize
     * converts to UTC first; for example, 14:30:05.250 at +02:00 is written as 12:30:05.250Z on
     * the same date.
     */
    private String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public JsonSerializer(Class<DateTime> t){
        super(t);
    }

    public JsonSerializer(){
        this(null);
    }

    @Override
    public void serialize(DateTime s, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
        jsonGenerator.writeString(s.toDateTime(DateTimeZone.UTC).toString(pattern));
    }
}
