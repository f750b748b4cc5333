package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;

/** All Cardblock elements MUST extend from this class*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = CardElementImpl.CARD_BLOCK_TYPE_PROPERTY_NAME, defaultImpl = TagElementViewImpl.class, visible = true)
@JsonSubTypes(value = {
        //Values of "name" attribute must match with {@link CardElementType} values
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "media-text"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = TextElementViewImpl.class, name = "text"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag-list")
})
public abstract class CardElementImpl<T extends CardElementConfig> implements CardElement {

    // This name is both the Jackson type discriminator and a mapped field. Because visible = true,
    // the discriminator value is also stored in cardElementTypeString. Getter and setter detection
    // is off, so only annotated fields are mapped. A type not listed above is read as a tag element.
    static final String CARD_BLOCK_TYPE_PROPERTY_NAME = "type";

    // Subclasses take their Context from this view when building children, so setParent must run
    // before any view is built.
    protected View parent;

    @JsonProperty(CARD_BLOCK_TYPE_PROPERTY_NAME)
    private String cardElementTypeString;

    @JsonProperty("config")
    private T cardElementConfig;

    public T getCardElementConfig() {
        return cardElementConfig;
    }

    @Override
    public CardElementType getElementType() {
        // Resolved from the raw string on every call. What an unlisted string maps to is decided
        // by CardElementType.fromString.
        return CardElementType.fromString(cardElementTypeString);
    }

    public void setParent(View parent){
        this.parent = parent;
    }

    @Override
    public abstract View getView();
}
