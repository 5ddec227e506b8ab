/*
 * Reads the first 90000 bytes of a WMA file and walks its header objects to fill in audio
 * properties and tags. parseMetadata checks the leading GUID, then reads each object's GUID and
 * size and passes the object to parseChunk. parseChunk fills the public fields only from the audio
 * stream, content description and extended content objects and ignores others. reset runs before
 * every parse, so any value not found stays null or 0. Numbers are read little-endian and text as
 * UTF-16 little-endian.
 */
package unnamed;

import java.io.InputStream;

import calrarel.CalraRel;

public final class WmaMetadataReader
{
  public int bitrate;
  public int sampleRate;
  public String channelMode;
  public String author;
  public String title;
  public String album;
  public String genre;
  public String year;
  public String composer;
  public String publisher;
  public String trackNumber;
  public boolean securityError;
  /**
   * Each table holds one value per byte, and matchGuid compares these values against the unsigned
   * form of the buffer bytes.
   */
  private final int[] asfHeaderGuid = { 48, 38, 178, 117, 142, 102, 207, 17, 166, 217, 0, 170, 0, 98, 206, 108 };

  private final int[] audioStreamGuid = { 145, 7, 220, 183, 183, 169, 207, 17, 142, 230, 0, 192, 12, 32, 83, 101 };

  private final int[] contentDescriptionGuid = { 51, 38, 178, 117, 142, 102, 207, 17, 166, 217, 0, 170, 0, 98, 206, 108 };

  private final int[] extendedContentGuid = { 64, 164, 208, 210, 7, 227, 210, 17, 151, 240, 0, 160, 201, 94, 168, 80 };

  static
  {
    CalraRel.classLoaded("ya");
  }

  public WmaMetadataReader()
  {
    reset();
  }

  private void reset()
  {
    this.bitrate = 0;
    this.sampleRate = 0;
    this.channelMode = null;
    this.author = null;
    this.title = null;
    this.album = null;
    this.genre = null;
    this.year = null;
    this.composer = null;
    this.publisher = null;
    this.trackNumber = null;
    this.securityError = false;
  }

  public final boolean parseMetadata(String url, InputStream inputStream)
  {
    boolean success = false;
    reset();

    if ((url == null) || (inputStream == null)) {
      return success;
    }
    // Only URLs ending in ".wma", in any letter case, are parsed; any other URL returns false with
    // all fields reset.
    if (!url.toLowerCase().endsWith(".wma")) {
      return success;
    }

    int offset = 0;

    try
    {
      // Reading stops when the buffer is full or read returns 0 or -1, so bytes beyond 90000 are
      // never examined.
      byte[] buff = new byte[90000];

      for (int n = 0, count; n < buff.length && (count = inputStream.read(buff, n, buff.length - n)) > 0;) {
        n += count;
      }
      if (matchGuid(buff, this.asfHeaderGuid, 0)) {
        int headerSize = 0;
        offset += this.asfHeaderGuid.length;
        // The header size at offset 16 is only printed. The object count is read at offset 24, and
        // the first object starts at offset 30.
        headerSize = readInt32(buff, offset);
        offset += 8;
        CalraRel.out.println(headerSize);
        int objects = readInt32(buff, offset);
        offset += 6;
        CalraRel.out.println(objects);
        byte[] guidBuffer = new byte[16];

        // Only the low 32 bits of each object's size are read. parseChunk gets a position 20 bytes
        // into the object, and the step after it lands on the next object: an object of size 100
        // at offset 30 is parsed from 50, and the next one starts at 130.
        for (int i = 1; i <= objects; i++) {
          System.arraycopy(buff, offset, guidBuffer, 0, guidBuffer.length);
          offset += guidBuffer.length;
          int labelSize = readInt32(buff, offset);
          offset += 4;
          parseChunk(guidBuffer, buff, offset);
          offset += labelSize - 4 - guidBuffer.length;
        }

        // Success requires every object to be walked without an exception. Running past the buffer
        // throws, and the generic catch turns that into false.
        success = true;
      }
    } catch (SecurityException e) {
      this.securityError = true;
    } catch (Exception e) {
    }
    return success;
  }

  /**
   * Compares at most guid.length bytes from buffPos; if the buffer ends sooner, only the
   * overlapping bytes are checked.
   */
  private static boolean matchGuid(byte[] buffer, int[] guid, int buffPos) {
    boolean matches = true;
    for (int i = buffPos; i < buffer.length; i++) {
      if (i - buffPos >= guid.length) break;
      if ((buffer[i] & 0xFF) != guid[(i - buffPos)]) {
        matches = false;
        break;
      }
    }
    return matches;
  }

  private static int readInt32(byte[] buff, int pos) {
    // Bytes 0x10, 0x27, 0, 0 give 0x2710, which is 10000.
    return (buff[(pos + 3)] & 0xFF) << 24 | (buff[(pos + 2)] & 0xFF) << 16 | (buff[(pos + 1)] & 0xFF) << 8 | buff[pos] & 0xFF;
  }

  private static int readInt16(byte[] buff, int pos) {
    return (buff[(pos + 1)] & 0xFF) << 8 | buff[pos] & 0xFF;
  }

  private void parseChunk(byte[] guid, byte[] buffer, int buffPos)
  {
    if (matchGuid(guid, this.audioStreamGuid, 0)) {
      int channels = 0;

      // These offsets are counted from the position parseChunk receives, which lies 20 bytes into
      // the object.
      switch (channels = readInt16(buffer, buffPos + 60)) {
      case 1:
        this.channelMode = "Mono";
        break;
      case 2:
        this.channelMode = "Stereo";
        break;
      default:
        this.channelMode = "Unkown";
      }

      this.sampleRate = readInt32(buffer, buffPos + 62);

      int dwAvgBytesPerSec = readInt32(buffer, buffPos + 66);
      // Multiplying by 8 and dividing by 1000 turns bytes per second into whole kilobits, so 16000
      // becomes 128.
      this.bitrate = (dwAvgBytesPerSec * 8 / 1000);
    }
    else if (matchGuid(guid, this.extendedContentGuid, 0))
    {
      // The extra 4 skips the high half of the object size, so the parser starts at the object's
      // data.
      parseExtendedContent(buffer, buffPos + 4);
    }
    else if (matchGuid(guid, this.contentDescriptionGuid, 0))
    {
      parseContentDescription(buffer, buffPos + 4);
    }
  }

  private String parseContentDescription(byte[] buffer, int buffPos) {
    int capturedBytes = 0;
    int[] lengths = new int[5];
    int i;
    for (i = 0; i < lengths.length; i++) {
      // Five 16-bit byte lengths come first, then the strings back to back in the same order. Only
      // the first two are kept, as title and author.
      lengths[i] = readInt16(buffer, buffPos + capturedBytes);
      capturedBytes += 2;
    }
    String value = null;

    for (i = 0; i < 5; i++) {
      // A zero length skips that string without moving the position, since it occupies no bytes.
      if (lengths[i] <= 0) continue;
      value = readUtf16String(buffer, buffPos + capturedBytes, lengths[i]);
      capturedBytes += lengths[i];
      switch (i) {
      case 0:
        this.title = value;
        break;
      case 1:
        this.author = value;
      }

    }

    return null;
  }

  private String parseExtendedContent(byte[] buffer, int buffPos) {
    int capturedBytes = 0;
    String value = null;

    int descriptors = readInt16(buffer, buffPos);
    capturedBytes += 2;

    // Each descriptor has a length-prefixed name, a 16-bit type, a 16-bit value length, then the
    // value. Other types are stepped over by their length so later descriptors stay aligned.
    for (int i = 1; i <= descriptors; i++) {
      int nameLength = readInt16(buffer, buffPos + capturedBytes);
      capturedBytes += 2;
      String name = readUtf16String(buffer, buffPos + capturedBytes, nameLength);
      capturedBytes += nameLength;
      int valueType = readInt16(buffer, buffPos + capturedBytes);
      capturedBytes += 2;
      int valueLength = readInt16(buffer, buffPos + capturedBytes);
      capturedBytes += 2;
      switch (valueType) {
      case 0:
        value = readUtf16String(buffer, buffPos + capturedBytes, valueLength);
        capturedBytes += valueLength;
        setTextTag(name, value);
        break;
      case 1:
        capturedBytes += valueLength;
        break;
      case 2:
        capturedBytes += valueLength;
        break;
      case 3:
        int number = readNumericValue(buffer, buffPos + capturedBytes, valueLength);
        capturedBytes += valueLength;
        setTrackNumber(name, number);
        break;
      case 4:
        capturedBytes += valueLength;
        break;
      case 5:
        capturedBytes += valueLength;
        break;
      default:
        capturedBytes += valueLength;
      }

      CalraRel.out.println(name + ": " + valueType);
    }
    return null;
  }

  private void setTextTag(String name, String value)
  {
    if (name == null) {
      return;
    }
    if (name.equals("WM/AlbumTitle")) {
      this.album = value;
    } else if (name.equals("WM/Genre")) {
      this.genre = value;
    } else if (name.equals("WM/Year")) {
      this.year = value;
    } else if (name.equals("WM/Composer")) {
      this.composer = value;
    } else if (name.equals("WM/Publisher"))
      this.publisher = value;
  }

  private void setTrackNumber(String name, long value)
  {
    if (name == null) {
      return;
    }
    if (name.equals("WM/TrackNumber"))
      this.trackNumber = ("" + value);
  }

  private String readUtf16String(byte[] buffer, int buffPos, int length)
  {
    int charCount = length / 2;
    // The copy is capped at 4096 characters, but callers still advance by the full length.
    if (charCount > 4096) charCount = 4096;
    byte[] bytes = new byte[charCount * 2];
    System.arraycopy(buffer, buffPos, bytes, 0, bytes.length);
    return decodeUtf16(bytes, 0, bytes.length);
  }

  private int readNumericValue(byte[] buffer, int buffPos, int length) {
    int value = 0;

    // The switch is on half the byte length, so a 4-byte value goes through readInt16 and an
    // 8-byte value through readInt32; any other length yields 0.
    switch (length / 2) {
    case 2:
      value = readInt16(buffer, buffPos);
      break;
    case 4:
      value = readInt32(buffer, buffPos);
    }

    return value;
  }

  private static String decodeUtf16(byte[] utf16bytes, int offset, int length)
  {
    String string = null;
    if (utf16bytes == null) return string;
    if (offset + length > utf16bytes.length) return string;
    // The last two bytes are dropped as padding, so 12 bytes give 5 characters and 2 bytes give an
    // empty string.
    if (length < 2) return string;

    int resultLen = 0;
    int padding = 2;
    resultLen = (length - padding) / 2;

    char[] chars = new char[resultLen];

    for (int i = 0; i < chars.length; i++) {
      // The low byte is masked to unsigned, and the cast to char keeps only 16 bits.
      chars[i] = (char)(utf16bytes[(offset + 1)] << 8 | utf16bytes[offset] & 0xFF);

      offset += 2;
    }

    string = new String(chars);
    return string;
  }

  public static void staticClinitSuperClone()
  {
    CalraRel.classLoaded("ya");
  }

  public static void staticSuperCleaningRoutine()
  {
  }
}
