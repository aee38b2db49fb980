/*
 * Combines video, image and audio pages into one SearchOverviewDto. Arguments pass straight
 * through by position, so callers must keep the video, image, audio order. As a function object,
 * it can be passed wherever a three-page combiner is expected.
 */
package org.valnoria.medialibrary.model.data.media.source

import org.valnoria.medialibrary.model.webservice.media.dto.MediaDto
import org.valnoria.medialibrary.model.webservice.media.dto.PageDto

internal object SearchOverviewDtoFactory : (PageDto<out MediaDto>, PageDto<out MediaDto>, PageDto<out MediaDto>) -> MediaRepository.SearchOverviewDto {
    override fun invoke(videoData: PageDto<out MediaDto>, imageData: PageDto<out MediaDto>, audioData: PageDto<out MediaDto>): MediaRepository.SearchOverviewDto =
        MediaRepository.SearchOverviewDto(
                videoData,
                imageData,
                audioData
            )
}
