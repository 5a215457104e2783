/*
 * Builds fixed in-memory sample lists so screens can show content without a backend. Each mock
 * function fills a fresh ArrayList in a loop with beans that share one default image link and the
 * same text. In four of the five lists, only the loop index appended to a title or comment makes
 * the rows differ. Nothing is cached, so every call returns new objects, and the object keeps no
 * mutable state between calls.
 */
package com.albetra.baby.test

import com.albetra.baby.circle.bean.CommentEn
import com.albetra.baby.home.circle.bean.CircleStickEn
import com.albetra.baby.home.circle.bean.PostEn
import com.albetra.baby.home.home.bean.YoupinDto
import com.albetra.baby.person.bean.FollowEn

object MockData {
    private val baseUrl = "https://www.baidu.com"

    //avatar默认头像
    private val defaultImage =
        "https://ss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/zhidao/pic/item/83025aafa40f4bfb470f83b80d4f78f0f636187a.jpg"


    @JvmStatic
    fun mockYoupinList(): List<YoupinDto> {
        val data = ArrayList<YoupinDto>()
        // 0..2 is inclusive, so this yields three items with indices 0, 1 and 2; the first
        // constructor argument is the same for each of them.
        for (i in 0..2) {
            data.add(
                YoupinDto(
                    "0",
                    "生二胎的准妈妈，别忘了孕期安慰老大:$i",
                    image = defaultImage
                )
            )
        }
        return data
    }

    @JvmStatic
    fun mockPosts(): List<PostEn> {
        val data = ArrayList<PostEn>()
        // 0..3 is inclusive, giving four posts whose date, zan, comment and watch values are
        // identical, so only the title suffix differs.
        for (i in 0..3) {
            data.add(
                PostEn().apply {
                    title = "怀孕一个月时出血和月经的量一样能保住吗:$i"
                    avatar = defaultImage
                    author = "贝贝成长"
                    image_0 = defaultImage
                    image_2 = defaultImage
                    image_1 = defaultImage
                    date = "2018年01月25日 21:57"
                    zan = "23"
                    comment = "20"
                    watch = "2300"
                }
            )
        }
        return data
    }

    @JvmStatic
    fun mockCircleSticks(): List<CircleStickEn> {
        val data = ArrayList<CircleStickEn>()
        for (i in 0..2) {
            data.add(
                CircleStickEn().apply {
                    title = "重磅：暑期带娃任务卡！领不停，大奖中完一波还有N波！:$i"
                    // url gets the same image link that the other mocks put into their avatar and
                    // image fields.
                    url = defaultImage
                }
            )
        }
        return data
    }

    @JvmStatic
    fun mockComments(): List<CommentEn> {
        val comments = ArrayList<CommentEn>()
        for (i in 0..3) {

            comments.add(
                CommentEn().apply {
                    comment = "重磅：暑期带娃任务卡！领不停，大奖中完一波还有N波！:$i"
                    avatar = defaultImage
                    author = "我是用户名"
                    author_info = "宝宝3岁"
                    date = "2019-03-23"
                }
            )
        }
        return comments
    }

    @JvmStatic
    fun mockFollows(): List<FollowEn> {
        val data = ArrayList<FollowEn>()
        // Four identical follows: unlike the other mocks, no index is added here, so the rows
        // cannot be told apart by their content.
        for (i in 0..3) {

            data.add(
                FollowEn().apply {
                    avatar = defaultImage
                    author = "我是用户名"
                    author_info = "宝宝3岁"
                }
            )
        }
        return data
    }
}
