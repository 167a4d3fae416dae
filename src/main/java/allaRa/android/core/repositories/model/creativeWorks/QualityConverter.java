/*
 * Converts quality levels to and from the String stored in the QUALITY column, with null staying
 * null in both directions.
 */
package allaRa.android.core.repositories.model.creativeWorks;

import org.greenrobot.greendao.converter.PropertyConverter;

import shared.core.models.streams.StreamInfo;

public class QualityConverter implements PropertyConverter<StreamInfo.Quality.QualityLevel, String> {
    @Override
    public StreamInfo.Quality.QualityLevel convertToEntityProperty(String databaseValue) {
        // Reading works only if the stored text is a name that QualityLevel.valueOf accepts, so
        // the toString output written below must match those names.
        return databaseValue == null ? null : StreamInfo.Quality.QualityLevel.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(StreamInfo.Quality.QualityLevel entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }
}
