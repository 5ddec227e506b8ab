package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Класс списка элементов.
 */
public final class ItemList {
  /**
   * Ширина экрана списка.
   */
  public int width;
  
  /**
   * Высота экрана списка.
   */
  public int height;

  /**
   * Шрифт, используемый для текста пунктов списка.
   */
  private Font font;

  /**
   * Цвет текста пунктов списка.
   */
  public short[] textColor;

  /**
   * Цвет текста выбранного пункта списка.
   */
  public short[] selectedColor;

  /**
   * Отступ текста от верхней границы пункта.
   */
  private int textTop;

  /**
   * Фоновое изображение.
   */
  private Image background;

  /**
   * Хранение текста пунктов списка.
   */
  private Vector captions;
  
  /**
   * Integer icon index per item, kept at the same positions as captions, labels and rightTexts.
   */
  private Vector iconIndices;
  
  /**
   * Twelve slots match the twelve frames that splitIcons cuts from one image.
   */
  public Image[] icons = new Image[12];
  
  public Image[] selectedIcons = new Image[12];

  /**
   * Хранение меток пунктов списка.
   */
  private Vector labels;

  /**
   * Хранение текстов, расположенных справа.
   */
  private Vector rightTexts;

  /**
   * Смещение по списку.
   */
  private int scrollOffset;

  /**
   * Количество пунктов, помещающихся в списке.
   */
  private int visibleCount;

  /**
   * Смещение выбранного пункта относительно первого видимого.
   */
  private int selectedOffset;

  /**
   * Отступ иконки от верхней границы пункта.
   */
  private int iconTop;

  /**
   * Row height in pixels: font height plus 4, raised to the icon or background height if either is
   * taller.
   */
  private int itemHeight;

  /**
   * Cached width of the empty-list message, used to centre it in paint.
   */
  private int emptyTextWidth;

  static {
    CalraRel.classLoaded("xx");
  }
  
  /**
   * The source image is a strip of 12 frames in two rows. The top row fills icons and the bottom
   * row fills selectedIcons. Example: a 192x32 image gives 16x16 frames.
   */
  public void splitIcons(Image image, int highColor, int lowColor) {
	  boolean disposable = false;
	  try
	  {
		  // With no image passed, the bundled strip is loaded and only then tinted. A passed image
		  // keeps its own colours. A load failure leaves the icons unchanged.
		  if (image == null)
		  {
			  image = CalraRel.createImage("/icons.png", "xx");
			  disposable = true;
		  }
	  }
	  catch (Exception ex) { }
	  
	  if (image != null)
	  {
		  int i;
		  int frameWidth = image.getWidth() / 12;
		  int frameHeight = image.getHeight() / 2;
		  
		  int[] iconRow = new int[frameHeight * image.getWidth()];
		  for (i = 0; i < this.icons.length; i++)
		  {
		      image.getRGB(iconRow, 0, frameWidth, i * frameWidth, 0, frameWidth, frameHeight);
		      if (disposable)
		      {
			      tint(iconRow, highColor);
		      }
		      this.icons[i] = null;
		      this.icons[i] = Image.createRGBImage(iconRow, frameWidth, frameHeight, true);
		      
		      image.getRGB(iconRow, 0, frameWidth, i * frameWidth, frameHeight, frameWidth, frameHeight);
		      if (disposable)
		      {
			      tint(iconRow, lowColor);
		      }
		      
		      this.selectedIcons[i] = null;
		      this.selectedIcons[i] = Image.createRGBImage(iconRow, frameWidth, frameHeight, true);
		  }
	  }
  }
  
  /**
   * Every pixel keeps its own alpha and takes the tint's RGB. Example: pixel 0x80FFFFFF with tint
   * 0x3366CC becomes 0x803366CC.
   */
  private static void tint(int[] iconRow, int tintColor)
  {
	  for (int j = 0; j < iconRow.length; j++)
      {
		  int alpha = (iconRow[j]>>24) & 0xFF;
		  int origColor = 	(alpha<<24) | 
				  			0xFFFFFF;
		  tintColor = 0xFF000000 | tintColor;
		  int newRgb = origColor & tintColor;
		  iconRow[j] = newRgb;
      }
  }

  /**
   * @param width  -- ширина списка
   * @param height -- высота списка
   */
  public ItemList(int width, int height) {
    // setFont runs while height is still 0 and captions is null. setSize then recomputes the
    // layout with real sizes.
    this.setFont(2);
    this.setSize(width, height);

    this.textColor = new short[3];
    this.setTextColor(255, 255, 255);
    
    this.selectedColor = new short[3];
    this.setSelectedColor(255, 255, 255);

    this.background = null;

    this.captions = new Vector();
    this.iconIndices = new Vector();
    this.labels = new Vector();
    this.rightTexts = new Vector();

    this.scrollOffset = 0;
    this.selectedOffset = 0;

    this.updateLayout();
  }

  /**
   * Задание положения списка на экране.
   * @param width  -- ширина списка
   * @param height -- высота списка
   */
  public final void setSize(int width, int height) {
    this.width = width;
    this.height = height;
    // paint stores truncated captions back into captions. Restoring the full labels lets
    // truncation be redone for the new width. The null check covers the call from the constructor.
    for (int i = 0; this.captions != null && i < this.captions.size(); i++) {
      this.captions.setElementAt(this.labels.elementAt(i), i);
    }
    this.updateLayout();
  }

  /**
   * Задание шрифта, используемого для пунктов списка.
   * @param fontID  -- ид шрифта
   */
  public final void setFont(int fontID) {
    this.font = KeyMap.getFont(fontID);
    this.itemHeight = font.getHeight() + 4;
    this.updateItemHeight();
  }

  /**
   * Расчет размеров списка, исходя из высоты экрана.
   */
  private void updateLayout() {
    this.selectedOffset = 0;
    this.visibleCount = 0;
    // Counts only whole rows. Example: height 100 and itemHeight 18 give 5 rows.
    for (int iOffset = this.itemHeight; iOffset <= this.height; iOffset += this.itemHeight) {
      this.visibleCount++;
    }

    if (StringTable.texts[183] != null) {
      this.emptyTextWidth = font.stringWidth(StringTable.texts[183]);
    }

    if (this.background != null) {
      this.background.getHeight();
    }

    // Centres text vertically in the row. With itemHeight 20 and a 14-pixel font, textTop is 3.
    if (this.font.getHeight() < this.itemHeight) {
      this.textTop = (this.itemHeight - this.font.getHeight()) / 2;
    }

    if (this.icons[0] != null) {
    	this.iconTop = (this.itemHeight - this.icons[0].getHeight()) / 2;
    }
  }

  /**
   * Установка нового значения высоты пунктов списка. 
   */
  private void updateItemHeight() {
    // Rows must be tall enough for icons and the selection background, so itemHeight only grows
    // here.
    Image icon = null;
    if (this.icons[0] != null && (icon = this.icons[0]).getHeight() > this.itemHeight) {
      this.itemHeight = icon.getHeight();
    }

    if (this.background != null && this.background.getHeight() > this.itemHeight) {
      this.itemHeight = background.getHeight();
    }

    this.updateLayout();
  }

  /**
   * Отрисовка на экране пунктов списка.
   * @param g         -- используемый графический контекст
   * @param offsetX   -- смещение начальной точки экрана списка по X
   * @param offsetY   -- смещение начальной точки экрана списка по Y
   * @param iconIndex -- индекс иконки пункта
   * @param caption   -- текст пункта, который следует отрисовать
   * @param rightText -- текст, отображаемый справа
   * @param selected   -- признак того, что данный пункт является текущим
   * @return modified caption
   */
  private String drawItem(Graphics g, int offsetX, int offsetY, int iconIndex, String caption, String rightText, boolean selected) {
    // Returns the text actually drawn, which may be truncated, so paint can cache it.
    int captionSpaceReq = 0;
    int rightTextWidth = 0;
    String result = caption;

    // пункт-разделитель
    if (rightText == "-") {
      int y1 = (offsetY + (this.itemHeight / 2)) - 2;
      g.drawLine(3 + offsetX, 
                 y1, 
                 (this.width + offsetX) - 3, 
                 y1);
      return result;
    }

    if (caption != null) {
      captionSpaceReq = font.stringWidth(caption) + 3;
    } else {
      captionSpaceReq = 3;
    }

    if (rightText != null) {
      rightTextWidth = font.stringWidth(rightText) + 2;
    } else {
      rightTextWidth = 2;
    }

    int iconWidth = 0;
    if (iconIndex >= 0 && iconIndex <= this.icons.length) {
    	if (this.icons[iconIndex] != null)
    		iconWidth = this.icons[iconIndex].getWidth() + 2;
    }

    try {
      g.setFont(font);

      if (caption != null) {
        if (captionSpaceReq + rightTextWidth > this.width - iconWidth) {
          // Drops one character at a time until prefix plus "...", icon, right text and margins
          // fit. It can end as "..." alone.
          int charCount = caption.length() - 1;
          for (; charCount > 0 && font.stringWidth(caption.substring(0, charCount) + "...") + 3 + iconWidth + rightTextWidth > this.width;) {
            --charCount;
          }
          result = null;
          result = caption.substring(0, charCount) + "...";
          if (iconWidth != 0) {
        	  if (!selected)
        		  g.drawImage(this.icons[iconIndex], 3 + offsetX, offsetY + this.iconTop, 0);
  			  else 
  				  g.drawImage(this.selectedIcons[iconIndex], 3 + offsetX, offsetY + this.iconTop, 0);
          }
          g.drawString(result, 3 + offsetX + iconWidth, offsetY + this.textTop, 0);
        } else {
        	if (iconWidth != 0) {
        		if (!selected)
        			g.drawImage(this.icons[iconIndex], 3 + offsetX, offsetY + this.iconTop, 0);
        		else 
        			g.drawImage(this.selectedIcons[iconIndex], 3 + offsetX, offsetY + this.iconTop, 0);
        	}
          g.drawString(caption, 3 + offsetX + iconWidth, offsetY + this.textTop, 0);
        }
      }

      if (rightText != null) {
        // Right-aligned, ending 2 pixels before the right edge of the list.
        g.drawString(rightText, this.width + offsetX - rightTextWidth - 2, offsetY + this.textTop, 0);
      }
    } catch (Exception ex) {
    }

    return result;
  }

  /**
   * Получение базовой высоты пунктов списка.
   * @return высота пунктов списка
   */
  public final int getItemHeight() {
    // Base height from the font only. It ignores any enlargement from icons or background.
    return font.getHeight() + 4;
  }

  /**
   * Получение индекса текущего активного пункта списка.
   * @return индекс
   */
  public final int getSelectedIndex() {
    // An empty list returns -1. Otherwise the result is clamped to the last item.
    if (this.labels.size() < 1) {
      return -1;
    }
    int index = this.scrollOffset + this.selectedOffset;
    if (index >= this.labels.size()) {
      index = this.labels.size() - 1;
    }

    return index;
  }

  /**
   * Получение текста пункта списка, по его индексу.
   * @param index  -- индекс пункта списка
   * @return текст пункта списка
   */
  public final String getLabel(int index) {
    return (index >= 0 & index < this.size()) ? 
            (String) this.labels.elementAt(index) : null;
  }

  /**
   * Получение текста, отображаемого справа от пункта списка.
   * @param index  -- индекс пункта списка
   * @return текст пункта списка
   */
  public final String getRightText(int index) {
    return (index >= 0 & index < this.size()) ? 
            (String) this.rightTexts.elementAt(index) : null;
  }

  /**
   * Смещение выбранного пункта на позицию index.
   * @param index  -- индекс пункта списка
   */
  public final void scrollTo(int index) {
    // cache size
    int sz = this.size();
    // Near the top, only the cursor moves. Near the end, the last page is shown. Otherwise the
    // item is centred: size 20, 5 visible rows, index 10 give selectedOffset 2 and scrollOffset 8.
    if (index >= 0 & index < sz) {
      if (index < this.visibleCount - 1) {
        this.scrollOffset = 0;
        this.selectedOffset = (short) index;
      } else {
        if (index > sz - this.visibleCount) {
          this.scrollOffset = sz - this.visibleCount;
          this.selectedOffset = (short) (index - this.scrollOffset);
        } else {
          this.selectedOffset = (short) (this.visibleCount / 2);
          this.scrollOffset = index - this.selectedOffset;
        }
      }
      clampScroll();
    }
  }
  
  /**
   * Order matters: the selection is clamped first, then the scroll. Negatives are zeroed last, so
   * a list shorter than one page ends with scrollOffset 0.
   */
  private void clampScroll() {
	  int sz = this.size();
      if (this.scrollOffset + this.selectedOffset >= sz - 1) {
        this.selectedOffset = sz - this.scrollOffset - 1;
      }

      if (this.scrollOffset + this.visibleCount > sz) {
        this.scrollOffset = sz - this.visibleCount;
      }

      if (this.selectedOffset < 0) {
        this.selectedOffset = 0;
      }

      if (this.scrollOffset < 0) {
        this.scrollOffset = 0;
      }
  }

  /**
   * Получение количества пунктов в списке.
   * @return количество пунктов списка 
   */
  public final int size() {
    return this.labels.size();
  }

  /**
   * Задание цвета текста пунктов списка.
   * @param colorR  -- красная составляющая
   * @param colorG  -- зеленая составляющая
   * @param colorB  -- синяя составляющая
   */
  public final void setTextColor(int colorR, int colorG, int colorB) {
    this.textColor[0] = clampByte((short) colorR);
    this.textColor[1] = clampByte((short) colorG);
    this.textColor[2] = clampByte((short) colorB);
  }

  /**
   * Задание цвета текста выбранного пункта списка.
   * @param colorR  -- красная составляющая
   * @param colorG  -- зеленая составляющая
   * @param colorB  -- синяя составляющая
   */
  public final void setSelectedColor(int colorR, int colorG, int colorB) {
    this.selectedColor[0] = clampByte((short) colorR);
    this.selectedColor[1] = clampByte((short) colorG);
    this.selectedColor[2] = clampByte((short) colorB);
  }

  /**
   * Добавление пункта меню в список.
   * @param caption    -- текст пункта
   * @param rightText  -- текст, отображаемый справа ("-" для разделителя)
   * @param iconIndex  -- индекс иконки пункта
   */
  public final void addItem(String caption, String rightText, int iconIndex) {
    // captions, iconIndices, labels and rightTexts are parallel. Every add and remove must touch
    // all four at the same index.
    this.captions.addElement(caption);
    this.iconIndices.addElement(new Integer(iconIndex));
    labels.addElement(caption);
    rightTexts.addElement(rightText);
  }

  public void setItemIconIndex(int itemIndex, int iconIndex) {
	  if (itemIndex >= 0 && itemIndex < this.captions.size())
		  this.iconIndices.setElementAt(new Integer(iconIndex), itemIndex);
  }
  
  /**
   * Удаление пункта из списка.
   * @param index  -- индекс пункта списка, который следует удалить
   */
  public final void removeItem(int index) {
    if (index >= 0 & index < this.labels.size()) {
      this.captions.removeElementAt(index);
      this.iconIndices.removeElementAt(index);
      this.labels.removeElementAt(index);
      this.rightTexts.removeElementAt(index);
      // Re-clamps after shrinking the list. If the selection lands on a separator, it moves up to
      // a real item.
      this.clampScroll();
      index = getSelectedIndex();
      if (index >= 0
              && this.rightTexts.elementAt(index) == "-") {
        this.moveUp();
      }
    }
  }

  /**
   * Очистка списка.
   */
  public final void clear() {
    // The offsets are reset first, so a later add starts at the top.
    this.scrollOffset = 0;
    this.selectedOffset = 0;
    this.captions.removeAllElements();
    this.iconIndices.removeAllElements();
    this.labels.removeAllElements();
    this.rightTexts.removeAllElements();
  }

  /**
   * Задание изображения фона для пунктов 
   * списка, используемое по умолчанию.
   * @param newBackground  -- изображение, фона пунктов списка
   */
  public final void setBackground(Image newBackground) {
    this.background = null;
    this.background = newBackground;
    this.updateItemHeight();
  }

  /**
   * Перемещение курсора списка на пункт ниже.
   */
  public final void moveDown() {
    // The cursor stops one row above the bottom and the list scrolls beneath it, keeping the next
    // item in view. At the end of the list the cursor takes the last row. From the last row it
    // wraps to the top.
    if (this.selectedOffset == this.visibleCount - 2) {
      this.scrollOffset++;
      if (this.scrollOffset + this.visibleCount > this.labels.size()) {
        this.selectedOffset++;
        this.scrollOffset--;
      }
    } else if (this.selectedOffset < this.visibleCount - 2) {
      this.selectedOffset++;
    } else  if (this.selectedOffset == this.visibleCount - 1) {
      this.selectedOffset = 0;
      this.scrollOffset = 0;
    }

    if (this.selectedOffset > this.labels.size() - 1) {
      this.selectedOffset = 0;
    }

    if (this.scrollOffset < 0) {
      this.scrollOffset = 0;
    }
    
    clampScroll();

    // в подгруппе с одним элементом будет бесконечный цикл
      if (this.labels.size() > 0
              && this.rightTexts.elementAt(this.scrollOffset + this.selectedOffset) == "-"
              && this.rightTexts.size() > 1) {
        this.moveDown();
      }
  }

  /**
   * Перемещение курсора списка на пункт выше.
   */
  public final void moveUp() {
    // From the first row it wraps to the end of the list. From the second row the list scrolls up,
    // keeping one item above the cursor visible.
    if (this.selectedOffset == 0) {
      this.selectedOffset = (short) (this.visibleCount - 1);
      if (this.selectedOffset > this.labels.size() - 1) {
        this.selectedOffset = (short) (this.labels.size() - 1);
      }
      this.scrollOffset = this.labels.size() - this.visibleCount;
      if (this.scrollOffset < 0) {
        this.scrollOffset = 0;
      }
    } else if (this.selectedOffset == 1) {
      this.scrollOffset--;
      if (this.scrollOffset < 0) {
        this.scrollOffset = 0;
        this.selectedOffset = 0;
      }
    } else {
      this.selectedOffset--;
    }
    
    clampScroll();

    // в подгруппе с одним элементом будет бесконечный цикл
      if (this.labels.size() > 0
              && this.rightTexts.elementAt(this.scrollOffset + this.selectedOffset) == "-"
              && this.rightTexts.size() > 1) {
        this.moveUp();
      }
  }

  /**
   * Отрисовка на экране списка пунктов.
   * @param g  -- используемый графический контекст
   * @param x  -- смещение начальной точки экрана списка по X
   * @param y  -- смещение начальной точки экрана списка по Y
   */
  public final void paint(Graphics g, int x, int y) {
    if (g == null) {
      return;
    }

    g.setClip(x, y, this.width, this.height);

    String caption = null;
    String rightText = null;

    int i = 0;
    boolean selected = false;

    try {
      if ((i = this.labels.size()) < 1) {
        if (StringTable.texts[183] != null) {
          g.setColor(this.textColor[0], this.textColor[1], this.textColor[2]);
          g.drawString(StringTable.texts[183],
                        x + ((this.width - this.emptyTextWidth) / 2),
                        y + ((this.height - this.itemHeight) / 2),
                        0);
        }
      } else {
        if (this.background != null) {
          // The background marks the selected row and is drawn before the text, so the text stays
          // on top.
          g.drawImage(this.background, x, y + this.itemHeight * this.selectedOffset, 0);
        }

        // One extra row is drawn so a partly visible last row shows. setClip cuts it off at the
        // list's edge.
        for (i = 0; i < this.visibleCount + 1
                && this.scrollOffset + i < this.labels.size(); i++) {

          if (i == this.selectedOffset) {
            g.setColor(this.selectedColor[0], this.selectedColor[1], this.selectedColor[2]);
            selected = true;
          } else {
            g.setColor(this.textColor[0], this.textColor[1], this.textColor[2]);
            selected = false;
          }
          try {
        	int iconIndex = ((Integer) this.iconIndices.elementAt(this.scrollOffset + i)).intValue();
            caption = (String) this.captions.elementAt(this.scrollOffset + i);
            rightText = (String) this.rightTexts.elementAt(this.scrollOffset + i);

            String newCaption = drawItem(g, x, y + this.itemHeight * i, iconIndex, caption, rightText, selected);
            // сохранение усеченного текста пункта
            if (newCaption != caption) {
              this.captions.setElementAt(newCaption, this.scrollOffset + i);
            }
          } catch (Exception ex) {
            break;
          }
        }
      }
    } catch (Exception ex) {
    }

    // Restores a full-screen clip. Width and height are swapped when the screen is rotated.
    if (!GameState2.rotated) {
      g.setClip(x, y, GameState2.screenWidth, GameState2.screenHeight);
    } else {
      g.setClip(x, y, GameState2.screenHeight, GameState2.screenWidth);
    }
  }

  /**
   * Ограничение значения заданной переменной
   * интервалом (0 - 255).
   * @param colorValue  -- проверяемое значение
   * @return ограниченное значение.
   */
  public static short clampByte(short colorValue) {
    // Example: 300 becomes 255 and -5 becomes 0.
    if (colorValue > 255) {
      colorValue = 255;
    } else if (colorValue < 0) {
      colorValue = 0;
    }

    return colorValue;
  }

  /**
   * Представление трех 8-битных значений
   * в виде одного 24-битного.
   * @param colorR  -- 8 бит красного цвета
   * @param colorG  -- 8 бит зеленого цвета
   * @param colorB  -- 8 бит синего цвета
   * @return значение в 24-битном представлении
   */
  public static int packRgb(short colorR, short colorG, short colorB) {
    // Example: (255, 128, 0) packs to 0xFF8000. Only the low 8 bits of each part are used.
    int color = 0;
    color |= (colorR & 0xFF) << 16;
    color |= (colorG & 0xFF) << 8;
    color |= colorB & 0xFF;

    return color;
  }

  /**
   * Повторная регистрация загрузки класса в CalraRel.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("xx");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
