/*
 * Converts MediaType values to and from the String kept in the MEDIA_TYPE column, mapping null to
 * null both ways.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import org.greenrobot.greendao.converter.PropertyConverter;

import app.core.data.media.MediaType;

public class MediaTypeConverter implements PropertyConverter<MediaType,String> {
    @Override
    public MediaType convertToEntityProperty(String databaseValue) {

        // Loading works only if the stored text is accepted by MediaType.valueOf.
        return databaseValue == null ? null : MediaType.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(MediaType entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }


}
