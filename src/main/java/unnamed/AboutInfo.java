/*
 * Builds the content of an about screen as two parallel five-element arrays, where titles[k] pairs
 * with details[k]. load fills them from fixed strings, StringTable.texts entries and current heap
 * figures from Runtime. loadLanguageText reads a whole language resource by numeric id through
 * CalraRel. The constructor only nulls both arrays, so callers must call load before reading them.
 */
package unnamed;

import java.io.InputStream;

import calrarel.CalraRel;

public final class AboutInfo {
  public String[] titles;
  public String[] details;

  static {
    CalraRel.classLoaded("xv");
  }

  /**
   * Конструктор экрана с информацией о программе.
   */
  public AboutInfo() {
    this.clear();
  }

  /**
   * Присвоение значений null ссылкам.
   */
  private void clear() {
    this.titles = null;
    this.details = null;
  }

  /**
   * Заполнение массивов данными.
   */
  public final void load() {
    this.clear();

    this.titles = new String[5];
    this.details = new String[5];
    
    this.titles[0] = "KD Player";
    this.details[0] = StringTable.texts[61] + 
            " 11.12.2008";
    
    this.titles[1] = StringTable.texts[62];
    this.details[1] = "0.9.6";
    
    this.titles[2] = StringTable.texts[63];

    this.details[2] = "\u00a9 2004-2008 by Alex Sample\n(Example Country, Example City)";

    this.titles[3] = "WebMoney:";
    this.details[3] = "R000000000000"
      + "\nU000000000000\nZ000000000000\nE000000000000";

    Runtime runtime = Runtime.getRuntime();
    // Asks for a collection first, so the free figure reflects memory after garbage is reclaimed
    // rather than including unreclaimed objects.
    runtime.gc();
    long nAvalableMemory = runtime.freeMemory();
    long nTotalMemory = runtime.totalMemory();
    this.titles[4] = StringTable.texts[64];
    this.details[4] = StringTable.texts[65] + " " + nTotalMemory + " " + 
            StringTable.texts[58] + "\n" +
            StringTable.texts[66] + " " + nAvalableMemory + " " + StringTable.texts[58];
  }

  /**
   * Загрузка строки с текстом из lng-файла.
   * @param langID -- ид текста из списка
   * @return прочитанная строка
   */
  public final String loadLanguageText(int langID) {
    String text = null;
    // Only ids 0 to 6 form a resource name; any other id returns null without touching resources.
    if (langID >= 0 & langID < 7) {
      try {
        InputStream inputStream = null;
        if ((inputStream = CalraRel.getResourceAsStream(this.getClass(), "/lang/text" + langID + ".lng", "xv")) != null) {
          // пропуск метки BOM
          inputStream.skip(3L);
          // The buffer is sized from available() after the three skipped bytes, and a single read
          // is relied on to fill it; an empty remainder yields null.
          byte[] rawBytes = new byte[inputStream.available()];
          inputStream.read(rawBytes);
          inputStream.close();
          if (rawBytes.length > 0) {
            text = new String(rawBytes, "UTF-8");
          }
        }
      } catch (Exception ex) {
        // Any I/O or decoding failure is reported the same way as a missing resource, as null.
        text = null;
      }
    }
    return text;
  }

  /**
   * Повторная регистрация загрузки класса в CalraRel.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("xv");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
