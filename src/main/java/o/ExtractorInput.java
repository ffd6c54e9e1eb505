/*
 * Declares byte-input operations on top of ByteReader3: methods taking an array, offset and
 * length, some with an allowEnd flag and a boolean result, methods taking only a length, three
 * no-argument long getters, and readFully.
 */
package o;

import java.io.IOException;

public interface ExtractorInput extends app.core.ByteReader3 {
   void a();

   void b(int length) throws IOException;

   boolean c(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

   boolean d(int length, boolean allowEnd) throws IOException;

   long f();

   boolean h(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

   long i();

   int j(byte[] buffer, int offset, int length) throws IOException;

   void m(byte[] buffer, int offset, int length) throws IOException;

   int n() throws IOException;

   void o(int length) throws IOException;

   long q();

   void readFully(byte[] buffer, int offset, int length) throws IOException;
}
